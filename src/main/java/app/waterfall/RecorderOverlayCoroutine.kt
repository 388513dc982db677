/*
 * Drives a photo capture for the fragment: a preparation step, then a capture of its recorder view
 * at the preview width and height, with BitmapProcessingCoroutine as the consumer of the bitmap.
 */
package app.waterfall

import android.view.View
import app.imaging.LayoutCapture
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Runs a main-thread step, waits briefly, then captures the recorder view as a bitmap
class RecorderOverlayCoroutine(
    val view: View,
    val fragment: WaterfallFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main, CapturePrepareTask(fragment))
        // withContext suspends until CapturePrepareTask returns, so the capture starts only after
        // that main-thread step and this fixed 505 ms pause.
        delay(505L)
        LayoutCapture.captureLayout(
            fragment.binding.recorderView,
            fragment.previewWidth,
            fragment.previewHeight,
            BitmapProcessingCoroutine(view, fragment)
        )
    }
}
