/*
 * Handles one scan-page button press, chosen by the kind fixed at construction, using the
 * fragment's capture controller and UI view model. Every press is dropped while the controller is
 * processing or capturing. Kind 4 flips the lens and rebinds the camera. Any kind other than 3 and
 * 4 takes the shutter path: it checks camera permission, then either captures at once or starts
 * the countdown.
 */
package app.camera.lambdas

import analytics.Analytics
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.camera.CameraFragment.Handlers.ifTimerDoneStartCapture

/**
 * Touch actions of the scan page, chosen by kind: 3 opens the filter list, 4 switches between the
 * front and back camera, 5 is the shutter (starts the scan, after the countdown when a timer is set).
 */
class CameraLambda(private val fragment: CameraFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        val controller = fragment.captureController
        // A scan or countdown in progress ignores all three buttons.
        if (controller.isProcessing || controller.isCapturing) return
        when (kind) {
            3 -> {
                Analytics.logEvent(fragment, "filters_clk_from_cam")
                // The page is a child of the camera host, the current destination.
                Analytics.navigate(
                    NavHostFragment.findNavController(fragment),
                    R.id.homeFragment,
                    R.id.action_swipeCameraFilters_to_filterFragment
                )
            }

            4 -> {
                Analytics.logEvent(fragment, "switch_camera_clk")
                val viewModel = fragment.uiViewModel
                // Any lens other than back, such as front, becomes back, and back becomes front.
                viewModel.lensFacing =
                    if (viewModel.lensFacing == CameraSelector.LENS_FACING_BACK) CameraSelector.LENS_FACING_FRONT
                    else CameraSelector.LENS_FACING_BACK
                // The torch belongs to the lens that is left; the flash icon follows the new one.
                viewModel.setFlashMode("FLASH_OFF")
                // Rebinds with the provider already held, using the new lens; the completion
                // callback is empty.
                controller.bindCamera(controller.cameraProvider, viewModel.lensFacing) {}
            }

            else -> {
                // A detached fragment has no context, so the press is silently ignored.
                val context = fragment.context ?: return
                if (!Analytics.checkPermission(context)) {
                    Toast.makeText(context, R.string.no_camera_permission, Toast.LENGTH_SHORT).show()
                    return
                }
                Analytics.logEvent(fragment, "scan_start_clk")
                // An unset timer counts as 0. For example, 0 captures now through
                // ifTimerDoneStartCapture(0), while 3 starts a 3-second countdown.
                val seconds = fragment.uiViewModel.timerLiveData.value ?: 0
                if (seconds <= 0) {
                    fragment.ifTimerDoneStartCapture(0)
                } else {
                    fragment.startCountdown(seconds)
                }
            }
        }
    }
}
