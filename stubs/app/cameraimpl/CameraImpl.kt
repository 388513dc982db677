// Stand-in for a CameraX internal (androidx.camera is not served), named only by the merged callbacks of
// app.color, whose camera branches no app job reaches.
package app.cameraimpl

import android.util.Size
import android.view.SurfaceView
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

/** Runs one of two runnables by whether video is enabled. */
open class VideoController {
    @JvmField var enabled: Boolean = false
}

/** A config option key. */
open class Key

/** The SurfaceView implementation's surface request callback. */
open class SurfaceCallback(@JvmField val owner: Owner) {
    open class Owner(@JvmField val surfaceView: SurfaceView)

    @JvmField var pendingRelease: Boolean = false
    @JvmField var surfaceRequest: Any? = null
    @JvmField var surfaceListener: SurfaceCallback? = null
    @JvmField var targetSize: Size? = null
    @JvmField var wasSurfaceProvided: Boolean = false

    /**
     * CameraX first calls willNotProvideSurface() on a pending SurfaceRequest; this stub only
     * drops the reference.
     */
    open fun cancelPreviousRequest() {
        surfaceRequest = null
    }

    /** Whether a surface of the target size could be handed over. */
    open fun tryToComplete(): Boolean = false
}

/** A settable future's result holder. */
open class SettableResult {
    @JvmField var completer: Completer<Any?>? = null
}

/** A surface output whose close is awaited. */
open class SurfaceOutput {
    @JvmField var closeCompleter: Completer<Any?>? = null
}
