/*
 * A suspend function object that hides the countdown text and reloads the recent-image thumbnail,
 * ignoring its scope.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import app.anim.loadImageIntoView
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step after a photo was saved: the countdown text goes and the thumbnail of the
 * newest file is shown (prepareStatus, updateStatusText).
 */
class PhotoSavedUiTask(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prepareStatus(fragment)
        // Unlike updateStatusText, no path is stored first; the thumbnail load just gets
        // fragment.sp.
        fragment.binding.recentImage.loadImageIntoView(fragment.sp)
    }
}
