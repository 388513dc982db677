/*
 * Clears the shader preview and reveals the recorder view, returning at once if that view is
 * already visible.
 */
package app.shader.tasks

import android.view.View
import runnables.GpuImageCallback
import app.anim.AppUtils
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.delay

suspend fun hideRecorder(fragment: ShadersFragment) {
    if (fragment.binding.recorderView.visibility == View.VISIBLE) {
        return
    }
    fragment.binding.gpuImageView.invalidate()
    // Drops the current image from the renderer before the next frame is drawn
    val gpuImage = fragment.gpuImage
    val renderer = gpuImage.renderer
    renderer.runOnDraw(GpuImageCallback(renderer, 23))
    gpuImage.requestRender()
    // The preview image is emptied along with the renderer's image, so neither shows a stale
    // frame.
    fragment.binding.previewImage.setImageBitmap(null)
    // Suspends 50 ms between clearing the preview and showing the recorder view.
    delay(50)
    AppUtils.showView(fragment.binding.recorderView)
}
