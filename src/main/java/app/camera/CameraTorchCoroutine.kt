package app.camera

import androidx.camera.core.Camera
import androidx.camera.core.TorchState
import kotlinx.coroutines.CoroutineScope

/**
 * Switches the torch of a bound CameraX camera to the other state (off to on, on to off) when the
 * camera has a flash unit.
 */
class CameraTorchCoroutine(val camera: Camera) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = camera.cameraInfo
        if (info.hasFlashUnit()) {
            camera.cameraControl.enableTorch(info.torchState.value != TorchState.ON)
        }
    }
}
