/*
 * Hides the timer view, returns the UI to capture mode and then reapplies the flash mode, in that
 * order.
 */
package app.shader.tasks

import app.anim.AppUtils
import com.example.timewarpscan.ui.shader.BasicDeformFragment

suspend fun BasicDeformFragment.hideTimerAndReset(fragment: BasicDeformFragment ) {
    AppUtils.hideView(binding.timerView)
    showCaptureMode()
    updateFlashMode()
}
