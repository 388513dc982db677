package app.delay

import android.os.Handler
import android.os.Looper
import app.color.RunnableDispatcher
import java.io.Serializable

/**
 * Shared by two constructors; the tick (RunnableDispatcher kind 20) posts runnable on handlerLazy's
 * Handler and adds delayMillis to pendingTime, the recorded time that cancel resets.
 */
class DelayedTask {
    val handlerLazy: Lazy<Handler>
    lateinit var runnable: Runnable
    var pendingTime: Long = 0
    var elapsed: Long
        get() = pendingTime
        set(value) { pendingTime = value }
    var name: String? = null
    var bytes: ByteArray? = null

    val delayMillis: Long

    constructor(name: String, bytes: ByteArray, elapsed: Long, delayMillis: Long) {
        this.name = name
        this.bytes = bytes
        handlerLazy = lazy { Handler(Looper.getMainLooper()) }
        runnable = Runnable {}
        this.elapsed = elapsed
        this.delayMillis = delayMillis
    }

    constructor(
        action: ((String) -> Unit),
        onFinished: ((Long) -> Unit)
    ) {
        // The Handler is only created on the first schedule or cancel, so it takes the Looper of
        // whichever thread makes that call.
        handlerLazy = lazy { Handler() }
        delayMillis = 1000 // 1 second
        runnable = RunnableDispatcher(this, action, onFinished, 20) // Initialize with action and onFinished
    }

    fun schedule() {
        handlerLazy.value.postDelayed(runnable, delayMillis)
    }

    fun cancel() {
        handlerLazy.value.removeCallbacks(runnable)
        // Removing the pending post also resets the recorded time (pendingTime) to 0.
        elapsed = 0
    }
}
