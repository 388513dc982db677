/*
 * Resets the view model state, waits 50 ms, unbinds everything from the camera provider if one is
 * set, and rebinds the selected camera.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.delay

suspend fun resetShader(fragment: ShadersFragment) {
    fragment.viewModel.resetState()
    delay(50)
    fragment.cameraProvider?.unbindAll()
    fragment.bindCamera(fragment.viewModel.selectedCamera)
}
