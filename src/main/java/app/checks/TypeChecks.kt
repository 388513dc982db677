/*
 * Checks at runtime that a value is a Kotlin Function.
 */
package app.checks

/** Runtime type checks of the decompiled code. */
object TypeChecks {
    /** Fails with ClassCastException unless [value] is a Function (the registered callbacks are). */
    @JvmStatic
    fun castCheck(value: Any?) {
        // null passes; any other non-Function value throws, naming its class.
        if (value != null && value !is Function<*>) {
            throw ClassCastException(value.javaClass.name + " cannot be cast to kotlin.Function")
        }
    }
}
