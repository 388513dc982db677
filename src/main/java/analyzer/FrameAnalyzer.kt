/*
 * Acts as the CameraX analyzer for the scan. While the controller is processing, it reveals the
 * scan views and runs an AnalyzeFrameJob for each frame on Dispatchers.Default in the fragment's
 * lifecycleScope. Otherwise it closes the frame at once.
 */
package analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.visible

class FrameAnalyzer(
    private val controller: CameraRecordController
) : ImageAnalysis.Analyzer {

    /**
     * Set by AnalyzeFrameJob when it cuts a partial last strip, and cleared by the next job after
     * it snaps frameSize.
     */
    var switched = false

    override fun analyze(image: ImageProxy) {
        if (!controller.isProcessing) {
            image.close()
        } else {
            controller.viewBinding.previewViewImageView.visible()
            controller.viewBinding.resultImageView.visible()
            controller.viewBinding.TopFrame.visible()
            controller.fragment.lifecycleScope.launch(Dispatchers.Default) {
                AnalyzeFrameJob(controller, image, this@FrameAnalyzer).invoke(this)
            }
        }
    }
}
