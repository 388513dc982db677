// Stand-in for CameraX's Futures.propagate (androidx.camera is not served): hands a future's result to a completer.
package app.futureutil

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import app.concurrent.FutureResult
import java.util.concurrent.Executor

object FutureChains {
    @JvmStatic
    fun propagate(cancellation: Boolean, future: FutureResult, completer: Completer<Any?>, executor: Executor) {
        // In this stub, a future that is not yet done when the task runs leaves the completer
        // unset for good, and failures and the cancellation flag are ignored. CameraX waits for
        // the future, then passes on its result or failure.
        executor.execute { if (future.done) completer.set(future.value) }
    }
}
