/*
 * Calls onResult at most once; done is set before the call, so later or re-entrant deliveries are
 * ignored.
 */
package results

/**
 * Completion handle of a cancellable request; [deliverSuccess] completes it once with a value.
 */
class CancelHandle(private val onResult: (Any?) -> Unit) {
    var done = false
        private set

    fun deliverSuccess(value: Any?) {
        if (done) return
        done = true
        onResult(value)
    }
}
