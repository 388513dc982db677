/*
 * Handles taps on the camera screen's controls, picking the action from the integer clickType
 * given at construction. The timer, flash and speed option panels are view stubs, and each one is
 * paired with a visibility flag on CameraFragment (timerVisible, flashVisible, speedVisible).
 * Codes 3–5 read those flags to decide whether to open or close a panel, and opening one closes
 * the other two. Option codes 9–16 are attached by CameraInflateListener to the panel buttons.
 * They write the chosen timer or flash mode into the fragment's view models and then call
 * resetActionState.
 */
package app.camera.lambdas

import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import analytics.Analytics
import androidx.navigation.fragment.NavHostFragment
import app.anim.AppUtils
import app.camera.CameraUtils
import app.video2.CaptureMode
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.camera.CameraFragment
import resources.ColorResources

/**
 * Each instance is fixed to one code, so each button gets its own listener object. Any code that
 * no branch names falls through to the FLASH_AUTO branch.
 */
class CameraClickListener(private val cameraFragment: CameraFragment, private val clickType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                // The reset is skipped while the capture controller is processing or capturing, so
                // during those states this tap does nothing.
                if (!cameraFragment.captureController.isProcessing && !cameraFragment.captureController.isCapturing) {
                    cameraFragment.resetActionState()
                }
            }

            1 -> {
                Analytics.logEvent(cameraFragment, "library_clk_from_cam")
                Analytics.navigate(
                    NavHostFragment.findNavController(cameraFragment),
                    R.id.homeFragment,
                    R.id.action_global_libraryFragment
                )
            }

            2 -> {
                cameraFragment.handleBackPress()
            }

            3 -> {
                Analytics.logEvent(cameraFragment, "camera_timer_opt_clk")
                // Opening the timer panel hides the flash and speed panels, so at most one of the
                // three is shown. Every show or hide also sets its fragment flag, because later
                // clicks decide which way to toggle from those flags rather than from the views.
                if (!cameraFragment.timerVisible) {
                    cameraFragment.timerVisible = true
                    AppUtils.showView(cameraFragment.binding.viewStubTimer)
                    AppUtils.hideView(cameraFragment.binding.viewStubFlash)
                    cameraFragment.flashVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubSpeed)
                    cameraFragment.speedVisible = false
                } else {
                    AppUtils.hideView(cameraFragment.binding.viewStubTimer)
                    cameraFragment.timerVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubFlash)
                    cameraFragment.flashVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubSpeed)
                    cameraFragment.speedVisible = false
                    // The timer button is greyed only when the stored timer is exactly 0. A null
                    // value or any nonzero timer leaves its current tint.
                    val currentTimer = cameraFragment.uiViewModel.timerValue.value as Int?

                    if (currentTimer != null && currentTimer == 0) {
                        val context = cameraFragment.context
                        // Fragment.getContext returns null when the fragment is detached, and in
                        // that case the tint step is skipped.
                        if (context != null) {
                            val colorResource =
                                ColorResources.getColor(context, R.color.unselectedTint)
                            val color = colorResource
                            cameraFragment.binding.timerButton.setColorFilter(color)
                        }
                    }
                }
                // This runs in both branches. As an ARGB color int, -1 is 0xFFFFFFFF, opaque
                // white, so the speed and flash buttons lose any tint whenever the timer option is
                // tapped.
                cameraFragment.binding.speedButton.setColorFilter(-1)
                cameraFragment.binding.flashButton.setColorFilter(-1)
            }

            4 -> {
                Analytics.logEvent(cameraFragment, "camera_flash_opt_clk")
                // The flash capability check runs only when lensFacing is 0. Any other value goes
                // straight to the panel toggle below.
                if (cameraFragment.uiViewModel.lensFacing == 0) {
                    val hasCameraFlash = CameraUtils.hasBackCameraFlash(
                        cameraFragment.binding.root.context.packageManager,
                        cameraFragment.binding.root.context
                    )
                    // Any result other than true counts as no flash: a message is shown, the flash
                    // button is whitened, and the method returns without opening the panel.
                    if (hasCameraFlash != true) {
                        val toast = cameraFragment.toast
                        // The previous toast is cancelled before a new one is made, so repeated
                        // taps replace the message instead of queuing several. The new toast is
                        // stored on the fragment so the next tap can cancel it. Duration 0 is
                        // Toast.LENGTH_SHORT.
                        if (toast != null) {
                            toast.cancel()
                        }
                        cameraFragment.toast = Toast.makeText(
                            cameraFragment.binding.root.context,
                            cameraFragment.binding.root.context.getString(R.string.phone_has_no_flash),
                            0
                        )
                        val toast2 = cameraFragment.toast
                        toast2?.show()
                        cameraFragment.binding.flashButton.setColorFilter(-1)
                        return
                    }
                }


                // Opening the flash panel hides the timer and speed panels. Unlike the timer
                // branch, only the speed button's tint is reset here, and the flash button keeps
                // its tint.
                if (!cameraFragment.flashVisible) {
                    AppUtils.hideView(cameraFragment.binding.viewStubTimer)
                    cameraFragment.timerVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubSpeed)
                    cameraFragment.speedVisible = false

                    AppUtils.showView(cameraFragment.binding.viewStubFlash)
                    cameraFragment.flashVisible = true

                    cameraFragment.binding.speedButton.setColorFilter(-1)
                } else {
                    AppUtils.hideView(cameraFragment.binding.viewStubTimer)
                    cameraFragment.timerVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubFlash)
                    cameraFragment.flashVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubSpeed)
                    cameraFragment.speedVisible = false
                    val string = cameraFragment.uiViewModel.flashMode.value
                    // On close, the flash button is whitened only when the stored mode is
                    // FLASH_OFF. Any other mode leaves its current tint.
                    if (string == "FLASH_OFF") {
                        cameraFragment.binding.flashButton.setColorFilter(-1)
                    }
                }
            }

            5 -> {
                Analytics.logEvent(cameraFragment, "line_speed_opt_clk")
                // Closing greys the speed button with unselectedTint. Opening tints it colorAccent
                // and greys the flash and timer buttons, but only when a context is available.
                if (cameraFragment.speedVisible) {
                    AppUtils.hideView(cameraFragment.binding.viewStubSpeed)
                    cameraFragment.speedVisible = false
                    val context2 = cameraFragment.context
                    if (context2 != null) {
                        cameraFragment.binding.speedButton.setColorFilter(
                            ColorResources.getColor(context2, R.color.unselectedTint)
                        )
                    }
                } else {
                    val context3 = cameraFragment.context
                    if (context3 != null) {
                        cameraFragment.binding.speedButton.setColorFilter(
                            ColorResources.getColor(context3, R.color.colorAccent)
                        )
                        cameraFragment.binding.flashButton.setColorFilter(
                            ColorResources.getColor(context3, R.color.unselectedTint)
                        )
                        cameraFragment.binding.timerButton.setColorFilter(
                            ColorResources.getColor(context3, R.color.unselectedTint)
                        )
                    }
                    AppUtils.hideView(cameraFragment.binding.viewStubFlash)
                    cameraFragment.flashVisible = false
                    AppUtils.hideView(cameraFragment.binding.viewStubTimer)
                    cameraFragment.timerVisible = false
                    AppUtils.showView(cameraFragment.binding.viewStubSpeed)
                    cameraFragment.speedVisible = true
                    // The progress is lineSpeed - 1, so lineSpeed 1 gives progress 0 and 3 gives
                    // 2. Any Throwable from the cast or the assignment is only logged, and the
                    // panel stays shown.
                    try {
                        (cameraFragment.speedLayoutBinding.d as SeekBar).progress = CameraFragment.lineSpeed - 1
                    } catch (e: Throwable) {
                        DebugUtils.logDebug(e.localizedMessage)
                    }
                }
            }

            6 -> {
                // This uses the same guard as code 0: the reset runs only when no capture is
                // running or processing.
                if (!cameraFragment.captureController.isProcessing && !cameraFragment.captureController.isCapturing) {
                    cameraFragment.resetActionState()
                }
            }

            7 -> {
                // The capture mode is written in three places (the controller, lastCaptureMode and
                // the view model), which should agree. A throw at any step is logged and skips the
                // remaining steps, which can leave them out of step.
                try {
                    Analytics.logEvent(cameraFragment, "image_cam_clk")
                    Analytics.onModeSwitch(v.context)
                    cameraFragment.captureController.captureMode = CaptureMode.PHOTO
                    cameraFragment.updateCaptureModeButtons()
                    cameraFragment.binding.modeButton.setImageResource(R.drawable.camera_mode_photo)
                    cameraFragment.lastCaptureMode = CaptureMode.PHOTO
                    cameraFragment.uiViewModel.captureMode = CaptureMode.PHOTO
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }

            8 -> {
                // Unlike code 7, the event is logged outside the try, so it is recorded even if
                // the mode switch then throws.
                Analytics.logEvent(cameraFragment, "video_cam_clk")
                try {
                    Analytics.onModeSwitch(v.context)
                    cameraFragment.captureController.captureMode = CaptureMode.VIDEO
                    cameraFragment.updateCaptureModeButtons()
                    cameraFragment.lastCaptureMode = CaptureMode.VIDEO
                    cameraFragment.uiViewModel.captureMode = CaptureMode.VIDEO
                    cameraFragment.binding.modeButton.setImageResource(R.drawable.video_mode_icon)
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }

            9 -> {
                Analytics.logEvent(cameraFragment, "camera_timer_off_clk")
                // Each timer option resets the action state first. It then writes the same seconds
                // to both timerViewModel and uiViewModel so the two hold equal values. Code 9
                // stores 0, which the timer toggle treats as the unselected state.
                cameraFragment.resetActionState()
                cameraFragment.timerViewModel.timerSeconds = 0
                cameraFragment.uiViewModel.setTimer(0)
            }

            10 -> {
                Analytics.logEvent(cameraFragment, "camera_timer_3_clk")
                cameraFragment.resetActionState()
                cameraFragment.timerViewModel.timerSeconds = 3
                cameraFragment.uiViewModel.setTimer(3)
            }

            11 -> {
                Analytics.logEvent(cameraFragment, "camera_timer_5_clk")
                cameraFragment.resetActionState()
                cameraFragment.timerViewModel.timerSeconds = 5
                cameraFragment.uiViewModel.setTimer(5)
            }

            12 -> {
                Analytics.logEvent(cameraFragment, "camera_timer_7_clk")
                cameraFragment.resetActionState()
                cameraFragment.timerViewModel.timerSeconds = 7
                cameraFragment.uiViewModel.setTimer(7)
            }

            13 -> {
                // Flash modes are stored as strings. FLASH_OFF is the value the flash toggle
                // compares against when closing its panel.
                cameraFragment.uiViewModel.setFlashMode("FLASH_ON")
                cameraFragment.resetActionState()
            }

            14 -> {
                cameraFragment.uiViewModel.setFlashMode("FLASH_OFF")
                cameraFragment.resetActionState()
            }

            15 -> {
                cameraFragment.uiViewModel.setFlashMode("FLASH_ALWAYS_ON")
                cameraFragment.resetActionState()
            }

            else -> {
                // This branch is reached by code 16 and by any other unmatched code, so an
                // unexpected clickType sets FLASH_AUTO instead of doing nothing.
                cameraFragment.uiViewModel.setFlashMode("FLASH_AUTO")
                cameraFragment.resetActionState()
            }
        }
    }
}
