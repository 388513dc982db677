/*
 * Saves the bitmap shown in the captured-image view through saveBitmapCoroutine on the IO
 * dispatcher. The callback passes the resulting URI on to saveFilterNameCoroutine. If the view has
 * no drawable, or the drawable yields no bitmap, a short toast reports the failure instead. Any
 * throwable is caught and only logged.
 */
package app.shader.tasks

import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toBitmapOrNull
import app.camera.saveBitmapCoroutine
import app.video2.DebugUtils
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShadersFragment.saveImageCoroutine() {
    try {
        // toBitmapOrNull returns null instead of throwing, so this check guards the plain toBitmap
        // call below.
        if (binding.capturedImage.drawable?.toBitmapOrNull() != null) {
            val context = binding.root.context
            val bitmap = binding.capturedImage.drawable.toBitmap()
            withContext(Dispatchers.IO) {
                context.saveBitmapCoroutine(bitmap) { savedUri ->
                    saveFilterNameCoroutine(savedUri)
                }
            }
        } else {
            Toast.makeText(
                binding.root.context,
                "Unable to Save Image",
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (ex: Throwable) {
        // The only trace of a failure is this log line; localizedMessage may be null.
        DebugUtils.logDebug(ex.localizedMessage)
    }
}
