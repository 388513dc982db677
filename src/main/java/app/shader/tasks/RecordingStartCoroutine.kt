/*
 * Unless paused, hides the timer, resets the recording UI, applies the flash mode, waits 505 ms,
 * launches an image save if the camera is bound, waits another 500 ms and shows the capture
 * controls and recording indicator again.
 */
package app.shader.tasks

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.anim.hideView
import app.anim.showView
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ShadersFragment.recordingStartCoroutine() {
    // When paused, the flash, the save and the restored controls are all skipped.
    if (isPaused) {
        resetRecordingUi()
        return
    }
    binding.timerView.hideView()
    Log.i("check_images_stats", "callback: ")
    resetRecordingUi()
    ShadersFragment.applyFlashMode(this)
    delay(505)
    // camera is lateinit; only save once it has been bound
    if (runCatching { camera }.isSuccess) {
        lifecycleScope.launch(Dispatchers.IO) { saveImageCoroutine() }
    }
    // This wait does not track the save, which runs on its own IO coroutine and may still be
    // running when the controls reappear.
    delay(500)
    with(binding) {
        topButtonBeforeVideoStarts.showView()
        imageOrVideoModeParentLayout.showView()
        filterImage.showView()
        recentImage.showView()
        btnSwitchCamera.showView()
        recordingIndicator.visibility = View.VISIBLE
    }
}
