/*
 * A plain holder: a result value, its optional callback, a mutable delivered flag and the owner
 * whose list tracks such results.
 */
package results

/**
 * A result waiting to be delivered to [callback] once (TaskRunnable kind 16); [owner] keeps the
 * results not delivered yet.
 */
class PendingResult(val owner: Owner, val value: Any?, val callback: Callback?) {
    var delivered = false

    fun interface Callback {
        fun onResult(value: Any?)
    }

    class Owner {
        val pendingResults: MutableList<PendingResult> = ArrayList()
    }
}
