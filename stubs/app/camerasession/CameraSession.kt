// Stand-in for a CameraX internal (androidx.camera is not served), named only by the merged callbacks of
// app.color, whose camera branches no app job reaches.
package app.camerasession

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import java.util.concurrent.atomic.AtomicReference

/** Holds the session a surface is configured on. */
open class CameraSessionHolder {
    @JvmField var sessionRef: AtomicReference<CameraCaptureSession?> = AtomicReference(null)
}

object CameraHelper {
    /** Keeps the configured session for the surface. */
    @JvmStatic
    fun configure(sessionRef: AtomicReference<CameraCaptureSession?>, session: CameraCaptureSession, surface: Surface) {
        sessionRef.set(session)
    }
}
