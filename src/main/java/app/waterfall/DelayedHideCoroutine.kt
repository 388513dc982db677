/*
 * Updates the flash state and waits 505 ms, then sets scanning, posts FragmentTask(…, 2),
 * schedules any sensor listener and hides the duration and progress views.
 */
package app.waterfall

import app.anim.AppUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.delay

suspend fun WaterfallFragment.delayedHide() {
    WaterfallFragment.updateFlashState(this@delayedHide)
    delay(505L)
    isScanning = true
    handler.post(FragmentTask(this@delayedHide, 2))
    sensorListener?.schedule()
    AppUtils.hide(binding.tvVideoDuration)
    AppUtils.hide(binding.circularProgress)
}
