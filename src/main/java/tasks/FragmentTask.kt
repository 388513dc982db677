/*
 * Implements both the camera analyzer and the recording ring's progress callback. A frame becomes
 * a bitmap on the analyzer's thread, and the bitmap is then applied in the page's lifecycle scope.
 */
package tasks

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import app.camera.CameraUtils
import app.shader.tasks.applyBitmap
import app.video2.DebugUtils
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator
import kotlinx.coroutines.launch

/**
 * Callbacks of the Shaders page, by [kind]: 1 is the camera analyzer (each YUV frame goes to the
 * GPUImage renderer), 3 the recording ring's listener (the recording ends and is kept when the
 * ring is full).
 */
class FragmentTask(
    val fragment: ShadersFragment,
    val kind: Int,
) : ImageAnalysis.Analyzer, CircularProgressIndicator.OnProgressChangeListener {

    override fun analyze(image: ImageProxy) {
        try {
            if (image.format == ImageFormat.YUV_420_888) {
                val frame = CameraUtils.convertYuvToBitmap(image.image) { }
                // Releases the frame as soon as the bitmap exists, before the page work is queued.
                image.close()
                // The renderer and the page's views are used from the main thread.
                fragment.lifecycleScope.launch { applyBitmap(fragment, frame) }
            }
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
        // Runs for every frame, so other formats and failed conversions also release the image.
        image.close()
    }

    override fun onProgressChanged(progress: Double, maxProgress: Double) {
        // Ends the recording only when the ring has reached its maximum while recording is still
        // on, so progress reported after it stops does nothing.
        if (progress >= maxProgress && fragment.isRecording) {
            fragment.finishRecording(true)
        }
    }
}
