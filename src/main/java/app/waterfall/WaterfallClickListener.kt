/*
 * Turns taps on the camera screen's controls into actions on the fragment, picking the action from
 * the integer clickId fixed when the listener is built, so each control gets its own instance.
 * WaterfallInflateListener attaches ids 10 to 17 to the panel buttons. The fragment flags
 * flashInflated, timerInflated and cameraBusy track the flash, timer and speed panels. Cases 7 to
 * 9 toggle one flag and clear the other two, so once they pass their checks at most one flag is
 * true. Flash cases store a mode string in the view model and switch the torch, and any unmatched
 * id falls to the timer-delay-7 branch.
 */
package app.waterfall

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import app.anim.AppUtils
import app.camera.CameraTorchCoroutine
import app.camera.CameraUtils
import androidx.core.content.ContextCompat as ColorResources
import app.video2.CaptureMode
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaterfallClickListener(private val fragment: WaterfallFragment, private val clickId: Int) :
    View.OnClickListener {

    /**
     * The view is used only for its context, in cases 1, 4, 5 and 13, each forcing it non-null
     * with !!, so a null view throws there; every other case ignores it.
     */
    override fun onClick(view: View?) {

        when (clickId) {

            // 0 - open library
            0 -> {
                Analytics.logEvent(fragment, "library_clk_from_cam")
                Analytics.navigate(NavHostFragment.findNavController(fragment), R.id.homeFragment, R.id.action_camera_to_gallery)
            }

            // 1 - stop recording once it is long enough
            1 -> {
                // Capture stops only once the progress bar reaches 5000. At 4999 the
                // long_video_error toast is shown and stopVideoCapture is not called; at 5000 or
                // more it is called.
                if (fragment.binding.recordProgress.progress >= 5000) {
                    fragment.stopVideoCapture()
                } else {
                    Toast.makeText(view!!.context,
                        fragment.getString(R.string.long_video_error),
                        Toast.LENGTH_SHORT).show()
                }
            }

            // 2 - reset camera
            2 -> {
                fragment.viewModel.clearFilters()
                // Filters are cleared before this block, so they stay cleared even if it fails. A
                // null camera makes camera!! throw, which the catch logs; the flash icon and tint
                // then stay as they were and the reset goes on.
                try {
                    val camera = fragment.camera!!
                    val cameraControl = camera.cameraControl
                    val cameraInfo = camera.cameraInfo
                    if (cameraInfo.hasFlashUnit()) {
                        cameraControl.enableTorch(false)
                    }
                    fragment.binding.flashButton.setImageResource(R.drawable.ic_round_flash_off)
                    fragment.binding.flashButton.setColorFilter(Color.WHITE)
                } catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
                // The frame buffer is emptied before the use cases are bound again.
                // cameraProvider!! sits outside the try, so a null provider throws out of onClick.
                fragment.frameBuffer.clear()
                fragment.bindCameraUseCases(fragment.cameraProvider!!)
            }

            3 -> {
                // Launched in a new scope on the main dispatcher, so onClick returns without
                // waiting for it.
                CoroutineScope(Dispatchers.Main).launch { ResetFiltersCoroutine(fragment) }
            }

            // 4 - image_cam_clk
            4 -> {
                Analytics.logEvent(fragment, "image_cam_clk")
                Analytics.checkPermission(view!!.context)
                // Here and in case 5, captureMode is assigned before updateCaptureModeTabs is
                // called, so the tabs are refreshed after the mode has changed.
                fragment.viewModel.captureMode = CaptureMode.PHOTO
                fragment.binding.captureModeButton.setImageResource(R.drawable.ic_round_image)
                fragment.updateCaptureModeTabs()
            }

            // 5 - video_cam_clk
            5 -> {
                Analytics.logEvent(fragment, "video_cam_clk")
                Analytics.checkPermission(view!!.context)
                fragment.binding.captureModeButton.setImageResource(R.drawable.ic_round_video)
                fragment.viewModel.captureMode = CaptureMode.VIDEO
                fragment.updateCaptureModeTabs()
            }

            // 6 - navigate back
            6 -> {
                fragment.navigateBackFromCamera()
            }

            // 7 - toggle_flash
            7 -> {
                Analytics.logEvent(fragment, "camera_flash_opt_clk")
                val context = fragment.binding.root.context
                // With lensFacing 0 and no back-camera flash reported, a toast is shown and the
                // flash button is tinted white. The return then skips the panel toggling and
                // leaves all three flags as they were.
                if (fragment.viewModel.lensFacing == 0 && !CameraUtils.hasBackCameraFlash(
                        context.packageManager,
                        context)
                ) {
                    Toast.makeText(fragment.binding.root.context, fragment.binding.root.context.getString(
                        R.string.no_flash_available), Toast.LENGTH_SHORT).show()
                    fragment.binding.flashButton.setColorFilter(Color.WHITE)
                    return
                }
                // Flips the flash panel. The timer panel is closed in both branches and the speed
                // panel after them, which keeps at most one panel flag true.
                if (!fragment.flashInflated) {
                    AppUtils.hideView(fragment.binding.viewStubTimer)
                    fragment.timerInflated = false
                    AppUtils.showView(fragment.binding.viewStubFlash)
                    fragment.flashInflated = true
                } else {
                    AppUtils.hideView(fragment.binding.viewStubTimer)
                    fragment.timerInflated = false
                    AppUtils.hideView(fragment.binding.viewStubFlash)
                    fragment.flashInflated = false
                }
                AppUtils.hideView(fragment.binding.viewStubSpeed)
                // In cases 7 to 9, clearing cameraBusy always comes with a white speed button,
                // matching case 9's closed state.
                fragment.cameraBusy = false
                fragment.binding.speedButton.setColorFilter(Color.WHITE)
            }

            // 8 - toggle_timer
            8 -> {
                Analytics.logEvent(fragment, "camera_timer_opt_clk")
                if (!fragment.timerInflated) {
                    AppUtils.showView(fragment.binding.viewStubTimer)
                    fragment.timerInflated = true
                } else {
                    AppUtils.hideView(fragment.binding.viewStubTimer)
                    fragment.timerInflated = false
                }
                AppUtils.hideView(fragment.binding.viewStubFlash)
                fragment.flashInflated = false
                AppUtils.hideView(fragment.binding.viewStubSpeed)
                fragment.cameraBusy = false
                fragment.binding.speedButton.setColorFilter(Color.WHITE)
            }

            // 9 - adjust_speed
            9 -> {
                Analytics.logEvent(fragment, "camera_speed_opt_clk")
                // Toggles the speed panel on cameraBusy: opening tints the speed button #1CD894,
                // closing tints it white.
                if (!fragment.cameraBusy) {
                    AppUtils.showView(fragment.binding.viewStubSpeed)
                    fragment.cameraBusy = true
                    fragment.binding.speedButton.setColorFilter(Color.parseColor("#1CD894"))
                } else {
                    AppUtils.hideView(fragment.binding.viewStubSpeed)
                    fragment.cameraBusy = false
                    fragment.binding.speedButton.setColorFilter(Color.WHITE)
                }
                // The flash and timer panels are closed whichever way the speed panel went.
                AppUtils.hideView(fragment.binding.viewStubFlash)
                fragment.flashInflated = false
                AppUtils.hideView(fragment.binding.viewStubTimer)
                fragment.timerInflated = false
            }

            // 10 - flash_on
            10 -> {
                Analytics.logEvent(fragment, "flash_on_clk")
                fragment.binding.flashButton.setImageResource(R.drawable.ic_round_flash_on)
                // The mode is set, then read back from flashLiveData. The torch is switched off
                // only if the value reads "FLASH_ON" right away and a camera with a flash unit
                // exists.
                fragment.viewModel.setFlashMode("FLASH_ON")
                if (fragment.viewModel.flashLiveData.value == "FLASH_ON") {
                    val camera = fragment.camera
                    if (camera != null) {
                        val cameraControl = camera.cameraControl
                        val cameraInfo = camera.cameraInfo
                        if (cameraInfo.hasFlashUnit()) {
                            cameraControl.enableTorch(false)
                        }
                    }
                }
                // Each flash option, cases 10 to 13, ends by calling hideOverlayStubs.
                fragment.hideOverlayStubs()
            }

            // 11 - flash_off
            11 -> {
                Analytics.logEvent(fragment, "flash_off_clk")
                fragment.binding.flashButton.setImageResource(R.drawable.ic_round_flash_off)
                fragment.viewModel.setFlashMode("FLASH_OFF")
                fragment.binding.flashButton.setColorFilter(Color.WHITE)
                // A null camera skips the torch step silently; the icon, mode and tint have
                // already been set by then.
                val camera = fragment.camera
                if (camera != null) {
                    val cameraControl = camera.cameraControl
                    val cameraInfo = camera.cameraInfo
                    if (cameraInfo.hasFlashUnit()) {
                        cameraControl.enableTorch(false)
                    }
                }
                fragment.hideOverlayStubs()
            }

            // 12 - flash_always
            12 -> {
                Analytics.logEvent(fragment, "flash_always_on_clk")
                fragment.binding.flashButton.setImageResource(R.drawable.ic_round_flash_always_on)
                fragment.binding.flashButton.setColorFilter(ColorResources.getColor(fragment.binding.root.context,
                    R.color.colorAccent))
                fragment.viewModel.setFlashMode("FLASH_ALWAYS_ON")
                // The torch work runs as CameraTorchCoroutine passed as the launch block. The
                // catch only sees failures raised while launching, since an exception inside a
                // launched coroutine goes to its scope's handler instead.
                if (fragment.camera != null) {
                    try {
                        CoroutineScope(Dispatchers.Main).launch(block = CameraTorchCoroutine(fragment.camera!!))
                    } catch (t: Throwable) {
                        DebugUtils.logDebug(t.localizedMessage)
                    }
                }
                fragment.hideOverlayStubs()
            }

            // 13 - flash_auto
            13 -> {
                Analytics.logEvent(fragment, "flash_auto_clk")
                fragment.binding.flashButton.setImageResource(R.drawable.ic_round_flash_auto)
                fragment.viewModel.setFlashMode("FLASH_AUTO")
                fragment.binding.flashButton.setColorFilter(Color.WHITE)
                // Auto flash lights the torch only when FrameAnalyzer.reported is true and a
                // camera exists. Then lensFacing 1 launches CameraTorchCoroutine, lensFacing 0
                // with a back-camera flash calls CameraUtils.runAsync, and any other lensFacing
                // does nothing. With reported false the torch is switched off for any lens, so
                // lensFacing 1 with reported false leaves it unlit.
                if (FrameAnalyzer.reported) {
                    if (fragment.camera != null) {
                        if (fragment.viewModel.lensFacing == 1) {
                            val camera = fragment.camera!!
                            try {
                                CoroutineScope(Dispatchers.Main).launch(block = CameraTorchCoroutine(camera))
                            } catch (t: Throwable) {
                                DebugUtils.logDebug(t.localizedMessage)
                            }
                        } else if (fragment.viewModel.lensFacing == 0 && CameraUtils.hasBackCameraFlash(
                                view!!.context.packageManager, view.context)
                        ) {
                            CameraUtils.runAsync(fragment.camera!!)
                        }
                    }
                } else {
                    val camera = fragment.camera
                    if (camera != null) {
                        val cameraControl = camera.cameraControl
                        val cameraInfo = camera.cameraInfo
                        if (cameraInfo.hasFlashUnit()) {
                            cameraControl.enableTorch(false)
                        }
                    }
                }
                fragment.hideOverlayStubs()
            }

            // 14 - off_timer
            14 -> {
                Analytics.logEvent(fragment, "camera_timer_off_clk")
                // Cases 14 to 17 set delays of 0, 3, 5 and 7 from the timer panel's buttons. Since
                // 17 is the else branch, any other id also lands on 7.
                fragment.viewModel.setTimerDelay(0)
            }

            // 15 - three_timer
            15 -> {
                Analytics.logEvent(fragment, "camera_timer_3_clk")
                fragment.viewModel.setTimerDelay(3)
            }

            // 16 - five_timer
            16 -> {
                Analytics.logEvent(fragment, "camera_timer_5_clk")
                fragment.viewModel.setTimerDelay(5)
            }

            // 17 - seven_timer
            else -> {
                Analytics.logEvent(fragment, "camera_timer_7_clk")
                fragment.viewModel.setTimerDelay(7)
            }
        }
    }
}
