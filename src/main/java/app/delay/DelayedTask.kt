package app.delay

import android.os.Handler
import app.color.RunnableDispatcher
import java.io.Serializable

/**
 * Shared by two constructors; schedule and cancel treat handlerLazy as a Lazy<Handler> and
 * runnable as a Runnable.
 */
class DelayedTask {
    val handlerLazy: Serializable
    lateinit var runnable: Any
    var elapsed: Long = 0

    val delayMillis: Long

    constructor(name: String, bytes: ByteArray, elapsed: Long, delayMillis: Long) {
        handlerLazy = name
        runnable = bytes
        this.elapsed = elapsed
        this.delayMillis = delayMillis
    }

    constructor(
        action: ((Long) -> Unit),
        onFinished: ((Long) -> Unit)
    ) {
        // The Handler is only created on the first schedule or cancel, so it takes the Looper of
        // whichever thread makes that call.
        handlerLazy = lazy { Handler() } as Serializable
        delayMillis = 1000 // 1 second
        runnable = RunnableDispatcher(this, action, onFinished, 20) // Initialize with action and onFinished
    }

    @Suppress("UNCHECKED_CAST")
    fun schedule() {
        (handlerLazy as Lazy<Handler>).value.postDelayed(runnable as Runnable, delayMillis)
    }

    @Suppress("UNCHECKED_CAST")
    fun cancel() {
        (handlerLazy as Lazy<Handler>).value.removeCallbacks(runnable as Runnable)
        // Removing the pending post also resets elapsed to 0.
        elapsed = 0
    }
}
