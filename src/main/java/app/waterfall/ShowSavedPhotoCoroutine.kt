/*
 * A suspending step after a photo is saved: the countdown is hidden, then the path is stored and
 * the thumbnail loaded, in that order.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowSavedPhotoCoroutine(
    fragment: WaterfallFragment,
    outputFilePath: String
) {
    // Both steps touch the fragment's views, so each one runs on the main thread.
    withContext(Dispatchers.Main) {
        prepareStatus(fragment)
    }
    withContext(Dispatchers.Main) {
        updateStatusText(fragment, outputFilePath)
    }
}
