/*
 * Hides the timer, shows the stop-video button, then starts the fragment's capture session.
 */
package app.waterfall

import app.anim.AppUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

fun HideTimerCoroutine(fragment: WaterfallFragment) {
    AppUtils.hide(fragment.binding.timerView)
    AppUtils.show(fragment.binding.ivStopVideo)
    fragment.startCaptureSession()
}
