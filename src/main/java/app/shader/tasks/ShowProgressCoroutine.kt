/*
 * Applies the flash mode, waits 505 ms, then marks the fragment as recording, posts a TaskRunnable
 * to auxExecutor, schedules the orientation listener and shows the duration and progress views.
 */
package app.shader.tasks

import app.task.TaskRunnable
import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.delay

suspend fun showProgress(fragment: ShadersFragment) {
    try {
        fragment.applyFlashMode()
        delay(505)
    } catch (ex: Throwable) {
        DebugUtils.logDebug(ex.localizedMessage)
        // If flash setup or the wait throws, including a cancellation, recording is never started.
        return
    }
    try {
        fragment.isRecording = true
        fragment.auxExecutor.value.post(TaskRunnable(fragment, 11))
        fragment.orientationListener?.schedule()
        AppUtils.showView(fragment.binding.tvVideoDuration)
        AppUtils.showView(fragment.binding.circularProgress)
    } catch (ex: Throwable) {
        DebugUtils.logDebug(ex.localizedMessage)
    }
}
