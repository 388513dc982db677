/*
 * A suspending pass-through to CameraUtils.captureLayout, so app.imaging callers can capture a
 * layout into a bitmap and receive it in a suspending handler.
 */
package app.imaging

import android.graphics.Bitmap
import android.widget.FrameLayout
import app.camera.CameraUtils

/**
 * Draws a page's recorder view into a new bitmap of the given size and hands it to [handler]
 * (CameraUtils.captureLayout).
 */
object LayoutCapture {
    suspend fun captureLayout(layout: FrameLayout, width: Int, height: Int, handler: suspend (Bitmap) -> Unit) {
        CameraUtils.captureLayout(layout, width, height, handler)
    }
}
