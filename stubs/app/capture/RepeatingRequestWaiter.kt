// Stand-in for a CameraX camera2 internal (androidx.camera is not served): waits for a repeating request to start.
package app.capture

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

open class RepeatingRequestWaiter {
    @JvmField var startCompleter: Completer<Any?>? = null
}
