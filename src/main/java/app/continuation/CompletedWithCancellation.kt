/*
 * Immutable pair of a result and a non-null onCancellation callback taking a Throwable.
 */
package app.continuation

data class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: Function1<Throwable, Unit>
)
