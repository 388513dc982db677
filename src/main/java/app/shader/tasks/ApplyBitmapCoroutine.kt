/*
 * Queues the bitmap, if any, onto the GPU image renderer, requests a redraw, then runs
 * onBitmapApplied on the main thread.
 */
package app.shader.tasks

import android.graphics.Bitmap
import runnables.GpuImageCallback
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyBitmap(fragment: ShadersFragment, bitmap: Bitmap?) {
    val gpuImage = fragment.gpuImage
    val renderer = gpuImage.renderer
    // A null bitmap queues nothing but still triggers a render and the callback.
    if (bitmap != null) {
        renderer.runOnDraw(GpuImageCallback(renderer, bitmap, false, 3))
    }
    gpuImage.requestRender()
    withContext(Dispatchers.Main) {
        onBitmapApplied(fragment)
    }
}
