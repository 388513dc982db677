/*
 * Shows the camera controls again, which StartRecordingSequence does once a capture has finished.
 */
package app.waterfall

import app.anim.AppUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

fun ShowControlsCoroutine(fragment: WaterfallFragment) {
    AppUtils.show(fragment.binding.topButtonBeforeVideoStarts)
    AppUtils.show(fragment.binding.imageOrVideoModeParentLayout)
    AppUtils.show(fragment.binding.filterImage)
    AppUtils.show(fragment.binding.recentImage)
    AppUtils.show(fragment.binding.btnSwitchCamera)
    // 0 is View.VISIBLE, so the record button is shown directly.
    fragment.binding.recordButton.visibility = 0
}
