/*
 * After 500 ms, turns the recording flag off and resets frame spacing, buffered frames and the
 * preview bitmap.
 */
package app.waterfall

import app.video2.DebugUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.delay

suspend fun StopRecordingCoroutine(fragment: WaterfallFragment) {
    try {
        delay(500)
        fragment.viewModel.recordingState.value = false
        fragment.frameSpacing = 10
        fragment.frameBuffer.clear()
        fragment.previewBitmap = null
    } catch (e: Throwable) {
        DebugUtils.logDebug(e.localizedMessage)
    }
}
