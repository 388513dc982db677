/*
 * Turns the torch off only when a camera is bound and reports a flash unit.
 */
package app.waterfall

import com.example.timewarpscan.ui.waterfall.WaterfallFragment

fun TorchOffCoroutine(fragment: WaterfallFragment) {
    fragment.camera?.let { cam ->
        val control = cam.cameraControl
        val info = cam.cameraInfo
        if (info.hasFlashUnit()) {
            control.enableTorch(false)
        }
    }
}
