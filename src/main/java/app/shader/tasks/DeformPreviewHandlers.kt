/*
 * Callbacks from the Deform renderer into BasicDeformFragment: two put a bitmap into the preview
 * ImageView, and one calls the fragment's stopRecording.
 */
package app.shader.tasks

import android.graphics.Bitmap
import com.example.timewarpscan.ui.shader.BasicDeformFragment

/**
 * Shows the rendered frame of the Deform page in its preview image, which a photo then saves.
 */
fun handleBitmap(fragment: BasicDeformFragment, bitmap: Bitmap) {
    // Touches a view, so it has to run on the main thread, like the mirrored variant below.
    fragment.binding.ivPreview.setImageBitmap(bitmap)
}

/**
 * As [handleBitmap], for a front-camera frame that was flipped to match what the page shows.
 */
fun handleMirroredBitmap(fragment: BasicDeformFragment, bitmap: Bitmap) {
    fragment.binding.ivPreview.setImageBitmap(bitmap)
}

/**
 * Before a Deform photo: the torch follows the flash mode (BasicDeformFragment.stopRecording).
 */
fun adSettings(fragment: BasicDeformFragment) {
    fragment.stopRecording()
}
