package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope

// Turns the torch off when the bound camera has a flash unit
class CameraControlResetCoroutine(val fragment: WaterfallFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns when no camera is bound. The torch is switched off only if the camera reports a
     * flash unit.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = with(fragment) { (camera ?: return@with).run { cameraControl.apply { if (cameraInfo.hasFlashUnit()) enableTorch(false) } } }
}
