/*
 * Immutable holder of a result plus an optional cancel handler, onCancellation callback,
 * idempotentResume value and cancellation cause.
 */
package app.continuation

data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: i_2? = null,
    @JvmField val onCancellation: Function1<Throwable, Unit>? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
