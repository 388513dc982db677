package app.camera

import android.content.Context
import android.content.pm.PackageManager
import androidx.camera.core.Camera

/**
 * Whether the lens that the pages number 0 (the front lens) reports a flash unit.
 */
fun hasFlash(packageManager: PackageManager, context: Context): Boolean =
    CameraUtils.hasBackCameraFlash(packageManager, context)

/**
 * Turns the torch of a bound CameraX camera on when it has a flash unit.
 */
fun enableTorch(camera: Camera) {
    if (camera.cameraInfo.hasFlashUnit()) {
        camera.cameraControl.enableTorch(true)
    }
}

/** Whether the camera the flash checks look at reports a flash unit (CameraUtils.hasBackCameraFlash). */
fun hasBackCameraFlash(packageManager: PackageManager, context: Context): Boolean =
    CameraUtils.hasBackCameraFlash(packageManager, context)

/** Turns the torch on for a flash mode that wants it (used by CameraUtils.runAsync). */
fun Camera.changeTorch() {
    enableTorch(this)
}

/** Turns the torch on from the main thread (CameraUtils.runAsync). */
fun Camera.runAsync() {
    CameraUtils.runAsync(this)
}
