// Stand-ins for CameraX camera2 internals (Camera2CameraControlImpl and its session-update waiters; androidx.camera
// is not served) and for UMP's consent-gathering listener, named only by the merged callbacks of app.color
// (RunnableDispatcher 0, DelegatingCallback attachCompleter 0-3 and onConsentInfoUpdateFailure, DeferredCall,
// StorageCallback.attach), whose branches no app job reaches.
package app.color

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.Executor

/** The camera control: its executor and the capture callbacks with the executor each runs on. */
open class CameraControlImpl(@JvmField val executor: Executor) {
    open class CaptureCallbacks {
        @JvmField val callbacks: MutableSet<Any?> = LinkedHashSet()
        @JvmField val executors: MutableMap<Any?, Any?> = LinkedHashMap()
    }

    @JvmField val captureCallbacks = CaptureCallbacks()
}

/** Waits for a 3A result. */
open class ResultWaiter {
    @JvmField var completer: Completer<Any?>? = null
}

/** A deferred capture request. */
open class DeferredRequest

/** Told when consent gathering has finished. */
fun interface OnConsentGatheringCompleteListener {
    fun consentGatheringComplete()
}

/** A session listener of the camera control. */
open class SessionListener

/** Waits for the session update of timeMs. */
open class SessionUpdate(@JvmField val timeMs: Long, @JvmField val completer: Any?) : SessionListener()

/** The camera control's session state: the listener it holds. */
open class InterstitialState {
    open class CallbackHolder {
        @JvmField var listener: Any? = null
    }

    @JvmField val callbackHolder = CallbackHolder()
    @JvmField val listeners: MutableList<SessionListener> = ArrayList()
    @JvmField var refreshes: Int = 0

    open fun handleListener(listener: SessionListener) {
        listeners.add(listener)
    }

    open fun refreshState() {
        refreshes++
    }
}
