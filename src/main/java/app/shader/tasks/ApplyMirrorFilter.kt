/*
 * Takes the current preview frame and, when the renderer reports camera facing 1, builds a
 * transformed copy before passing it to handleMirroredBitmap on the main thread. Any other facing
 * passes the frame unchanged to handleBitmap. The bitmap work runs on the caller's dispatcher,
 * which is IO when reached through startFilterTask.
 */
package app.shader.tasks

import android.graphics.Bitmap
import android.graphics.Matrix
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BasicDeformFragment.applyMirrorFilter(fragment: BasicDeformFragment ) {
    val previewBitmap = binding.previewView.bitmap
    // A null preview bitmap skips all work, so neither handler is called.
    previewBitmap?.let { bitmap ->
        if (cameraRenderer.getCameraFacing() == 1) {
            val adjustedBitmap = try {
                val matrix = android.graphics.Matrix().apply {
                    // Scaling x by -1 and then rotating 180 degrees maps (x, y) to (x, -y), so the
                    // net result is a vertical flip.
                    preScale(-1f, 1f)
                    postRotate(180f)
                }
                android.graphics.Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
                )
            } catch (_: Exception) {
                // If creating the copy throws, the original frame is used, so the mirrored handler
                // still runs.
                bitmap
            }
            withContext(Dispatchers.Main) {
                handleMirroredBitmap(fragment, adjustedBitmap)
            }
        } else {
            withContext(Dispatchers.Main) {
                handleBitmap(fragment, bitmap)
            }
        }
    }
}
