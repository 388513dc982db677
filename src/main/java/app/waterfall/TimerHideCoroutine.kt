/*
 * Ends the countdown display on the fragment: hides the timer view, shows the capture buttons
 * again and refreshes the flash state through WaterfallFragment's static helper.
 */
package app.waterfall

import app.anim.hideView
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

class TimerHideCoroutine(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        with(fragment) {

            binding.timerView.let {
                it.hideView()
                showCaptureButtons()

                WaterfallFragment.updateFlashState(fragment)
            }

        }
    }
}
