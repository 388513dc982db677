/*
 * A suspend function object that calls HideTimerCoroutine with the fragment and ignores the scope
 * it is given.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Last step of the video countdown: the countdown text goes, the stop button shows and the
 * capture session starts (HideTimerCoroutine).
 */
class CountdownFinishedTask(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HideTimerCoroutine(fragment)
    }
}
