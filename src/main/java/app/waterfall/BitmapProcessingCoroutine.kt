/*
 * Hands the bitmap captured from the recorder view to SaveBitmapTask, run as the block of an
 * IO-dispatcher withContext, with the view's context and a StatusUpdateCoroutine for the same
 * fragment.
 */
package app.waterfall

import android.graphics.Bitmap
import android.view.View
import app.imaging.SaveBitmapTask
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Processes a captured bitmap on the IO dispatcher
class BitmapProcessingCoroutine(
    val view: View,
    val fragment: WaterfallFragment,
) : suspend (Bitmap?) -> Unit {
    override suspend fun invoke(bitmap: Bitmap?) {
        val context = view.context
        withContext(Dispatchers.IO, SaveBitmapTask(context, bitmap, StatusUpdateCoroutine(fragment)))
    }
}
