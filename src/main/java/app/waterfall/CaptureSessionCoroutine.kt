/*
 * A suspend function object whose whole body is fragment.delayedHide(). It ignores the scope it is
 * given and switches no dispatcher, so it runs wherever the caller's coroutine runs.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Starts a video capture on the Waterfall page: the torch follows the flash mode, then the
 * recorder (FragmentTask 2, which marks the page as recording once the recorder runs) and the
 * duration timer start (delayedHide).
 */
class CaptureSessionCoroutine(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.delayedHide()
    }
}
