/*
 * When not paused, hides the timer, shows the stop-video button and launches showProgress on the
 * main thread; when paused, it only resets the recording UI.
 */
package app.shader.tasks

import app.anim.hideView
import app.anim.showView
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ShadersFragment.stopRecordingCoroutine() {
    if (!isPaused) {
        binding.timerView.hideView()
        binding.ivStopVideo.showView()
        // showProgress runs in a new scope that is not tied to the fragment, and this function
        // does not wait for it.
        CoroutineScope(Dispatchers.Main).launch { showProgress(this@stopRecordingCoroutine) }
    } else {
        resetRecordingUi()
    }
}
