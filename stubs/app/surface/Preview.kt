// Stand-in for a CameraX internal (androidx.camera is not served), named only by the merged callbacks of
// app.color, whose camera branches no app job reaches.
package app.surface

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

/** A surface request: its resolution and the completer of the surface it waits for. */
open class Preview(@JvmField val resolution: Size, @JvmField val completer: Completer<Any?>) {
    @JvmField var willNotProvide: Boolean = false

    /**
     * This stub only sets a flag and leaves the completer pending. CameraX's SurfaceRequest fails
     * the surface future with an exception and returns whether that took effect.
     */
    open fun willNotProvideSurface() {
        willNotProvide = true
    }
}
