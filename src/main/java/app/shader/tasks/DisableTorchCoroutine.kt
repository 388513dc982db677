/*
 * Switches the camera torch off, but only when the camera reports a flash unit.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.ShadersFragment

internal suspend fun ShadersFragment.disableTorchCoroutine() {
    val cameraControl = camera.cameraControl
    val cameraInfo = camera.cameraInfo
    if (cameraInfo.hasFlashUnit()) {
        cameraControl.enableTorch(false)
    }
}
