/*
 * Switches the torch off on the fragment's bound camera when it reports a flash unit; with no
 * camera bound it returns at once.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

class CameraControlReleaseCoroutine(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val camera = fragment.camera ?: return

        camera.cameraControl.run {
            if (camera.cameraInfo.hasFlashUnit()) enableTorch(false)
        }
    }
}
