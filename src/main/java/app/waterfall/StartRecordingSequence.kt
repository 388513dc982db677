/*
 * Captures the recorder view: prepares the recorder on the main thread, waits, grabs the layout at
 * the stored preview size, then restores the controls.
 */
package app.waterfall

import android.view.View
import app.camera.CameraUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun StartRecordingSequence(
    view: View,
    fragment: WaterfallFragment
) {
    withContext(Dispatchers.Main) {
        prepareRecorder(fragment)
    }
    delay(505)
    // With no camera bound the capture is skipped, but the controls still come back after both
    // delays.
    fragment.camera?.let {
        val container = fragment.binding.recorderView
        val width = fragment.previewWidth
        val height = fragment.previewHeight
        CameraUtils.captureLayout(container, width, height) { bitmap ->
            RecorderFrameCoroutine(view, fragment, bitmap)
        }
    }
    delay(500)
    withContext(Dispatchers.Main) {
        ShowControlsCoroutine(fragment)
    }
}
