/*
 * Saves a captured frame on the IO dispatcher and shows it when a non-null path comes back, then
 * turns the torch off on the main thread.
 */
package app.waterfall

import android.graphics.Bitmap
import android.view.View
import app.camera.SaveBitmapCoroutine
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecorderFrameCoroutine(
    view: View,
    fragment: WaterfallFragment,
    bitmap: Bitmap
) {
    withContext(Dispatchers.IO) {
        SaveBitmapCoroutine(view.context, bitmap) { path ->
            if (path != null) ShowSavedPhotoCoroutine(fragment, path)
        }.invoke(this)
    }
    // This runs only after the IO block has returned.
    withContext(Dispatchers.Main) {
        TorchOffCoroutine(fragment)
    }
}
