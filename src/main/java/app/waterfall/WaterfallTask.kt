/*
 * Runs one of three camera-screen jobs on whatever thread runs it, chosen by taskId. Id 0 waits
 * for the camera provider and binds the use cases, 1 stores the preview view's size on the
 * fragment, and any other id starts recording to a new file.
 */
package app.waterfall

import androidx.camera.lifecycle.ProcessCameraProvider
import app.analytics.Analytics
import app.camera.CameraUtils
import app.paging.DispatchLambda
import app.video2.DebugUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import java.io.File
import java.util.concurrent.ExecutionException

class WaterfallTask(private val fragment: WaterfallFragment, private val taskId: Int) : Runnable {

    override fun run() {

        when (taskId) {

            // Bind the camera once the provider is ready
            0 -> {
                try {
                    // get() blocks until the future completes. A null future casts null to
                    // ProcessCameraProvider and throws, which neither catch handles.
                    val cameraProvider = fragment.cameraProviderFuture?.get() as ProcessCameraProvider
                    fragment.cameraProvider = cameraProvider
                    fragment.bindCameraUseCases(cameraProvider)
                } catch (e: InterruptedException) {
                    DebugUtils.logDebug(e)
                } catch (e: ExecutionException) {
                    DebugUtils.logDebug(e)
                }
            }

            // Store the preview size
            1 -> {
                // The size is read when the task runs; a view not yet laid out reports 0.
                fragment.previewWidth = fragment.binding.previewView.width
                fragment.previewHeight = fragment.binding.previewView.height
            }

            // Record to a new video file
            else -> {
                // Names the file from the current milliseconds inside Analytics.outputDirectory(),
                // so 123456 gives video123456.mp4.
                CameraUtils.recordVideo(File(Analytics.outputDirectory(),
                    "video" + System.currentTimeMillis() + ".mp4"),
                    DispatchLambda(fragment, 7))
            }
        }
    }
}
