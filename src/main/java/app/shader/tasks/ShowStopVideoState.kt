/*
 * Replaces the timer view with the stop-video button and only then starts recording.
 */
package app.shader.tasks

import app.anim.AppUtils
import com.example.timewarpscan.ui.shader.BasicDeformFragment

suspend fun BasicDeformFragment.showStopVideoState(fragment: BasicDeformFragment ) {
    binding.apply {
        AppUtils.hideView(timerView)
        AppUtils.showView(ivStopVideo)
    }
    startRecording()
}
