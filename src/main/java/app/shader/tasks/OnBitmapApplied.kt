/*
 * Fills the captured-image view after a frame reaches the renderer, preferring the GL view's own
 * bitmap and otherwise rebuilding the queued frame from the queue's rotation and flip flags.
 */
package app.shader.tasks

import android.graphics.Bitmap
import android.graphics.Matrix
import com.example.timewarpscan.ui.shader.ShadersFragment

/**
 * After a frame went to the renderer: the page's captured image becomes what the GL view shows,
 * or, when the GL view has drawn nothing, the frame turned and flipped as the renderer shows it.
 * A photo saves this captured image.
 */
fun onBitmapApplied(fragment: ShadersFragment) {
    val rendered = fragment.binding.gpuImageView.bitmap
    val shown = rendered ?: fragment.gpuImage.queue.currentBitmap?.let { frame ->
        val queue = fragment.gpuImage.queue
        val matrix = Matrix()
        // Codes 2, 3 and 4 rotate by 90, 180 and 270 degrees, anything else by 0, and the scale is
        // applied after the rotation, so code 3 with flipHorizontal gives a net vertical flip.
        matrix.postRotate(
            when (queue.rotation) {
                2 -> 90f
                3 -> 180f
                4 -> 270f
                else -> 0f
            }
        )
        matrix.postScale(if (queue.flipHorizontal) -1f else 1f, if (queue.flipVertical) -1f else 1f)
        Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, false)
    }
    if (shown != null) {
        fragment.binding.capturedImage.setImageBitmap(shown)
    }
}
