/*
 * One click listener class serves the camera screen's controls, with `mode` choosing which control
 * it handles. Modes 0 to 3 set the countdown timer to 0, 3, 5 or 7. Modes 4 to 7 store a flash
 * mode name in the view model and adjust the camera. Modes 8 to 10 toggle the timer, flash and
 * speed panels; opening any one hides the other two and keeps `timerShown`/`flashShown` in step.
 * Modes 11 to 14 stop recording, open the library and switch between photo and video. Any other
 * mode finishes the recording once `recordProgress` reaches 5000.
 */
package app.shader.tasks

import android.graphics.Color
import android.hardware.Camera
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import app.anim.AppUtils
import app.camera.CameraUtils
import app.video2.CaptureMode
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.BasicDeformFragment

class CameraControlsListener(val fragment: BasicDeformFragment, val mode: Int) : View.OnClickListener {
    /**
     * `v` is used only for its context, in modes 13, 14 and the final branch; every other mode
     * acts through `fragment`.
     */
    override fun onClick(v: View) {
        when (mode) {
            // Timer presets
            0 -> {
                Analytics.track(fragment, "camera_timer_off_clk")
                // The shutter action treats 0 as "capture immediately" and any other value as a
                // countdown length.
                fragment.viewModel.setTimer(0)
            }
            1 -> {
                Analytics.track(fragment, "camera_timer_3_clk")
                fragment.viewModel.setTimer(3)
            }
            2 -> {
                Analytics.track(fragment, "camera_timer_5_clk")
                fragment.viewModel.setTimer(5)
            }
            3 -> {
                Analytics.track(fragment, "camera_timer_7_clk")
                fragment.viewModel.setTimer(7)
            }
            // Flash modes
            4 -> {
                // Of the four flash modes, only `FLASH_ALWAYS_ON` sets a camera flash parameter
                // here. `FLASH_ON`, `FLASH_OFF` and `FLASH_AUTO` all call `disableFlash`, so in
                // this listener the stored string is the only difference between them.
                fragment.viewModel.setFlashMode("FLASH_ON")
                CameraUtils.disableFlash(fragment.cameraRenderer.camera)

                fragment.resetOptionViews()

            }
            5 -> {
                fragment.viewModel.setFlashMode("FLASH_OFF")
                fragment.resetOptionViews()
                CameraUtils.disableFlash(fragment.cameraRenderer.camera)
            }
            6 -> {
                fragment.viewModel.setFlashMode("FLASH_ALWAYS_ON")
                fragment.resetOptionViews()
                val cameraRenderer = fragment.cameraRenderer
                val camera = cameraRenderer.camera
                // Parameters are read, edited and written back as a whole, then the preview is
                // restarted. Any `Throwable` is logged, but the view model already holds
                // `FLASH_ALWAYS_ON`.
                try {
                    val parameters = camera.parameters
                    parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                    camera.parameters = parameters
                    camera.stopPreview()
                    camera.startPreview()
                } catch (e: Throwable) {
                    DebugUtils.logD(e.localizedMessage)
                }
            }
            7 -> {
                fragment.viewModel.setFlashMode("FLASH_AUTO")

                CameraUtils.disableFlash(fragment.cameraRenderer.camera)

                fragment.resetOptionViews()
            }
            // Timer options panel
            8 -> {
                Analytics.track(fragment, "camera_timer_opt_clk");
                fragment.binding.apply {
                    // When the panel is closed, opening it hides the flash and speed panels and
                    // clears `flashShown`. When it is open, all three panels are hidden and both
                    // flags cleared.
                    if (!fragment.timerShown) {
                        AppUtils.showView(viewStubTimer)
                        fragment.timerShown = true
                        AppUtils.hideView(fragment.binding.viewStubFlash)
                        fragment.flashShown = false
                        AppUtils.hideView(lineSpeedOptionLayout)
                    } else {
                        fragment.timerShown = false

                        AppUtils.hideView(viewStubTimer)
                        AppUtils.hideView(fragment.binding.viewStubFlash)
                        fragment.flashShown = false
                        AppUtils.hideView(lineSpeedOptionLayout)
                        // On close, `ivTimer` returns to white only when no timer is set; a
                        // non-zero timer keeps its current tint.
                        if (fragment.viewModel.timer.value == 0) {
                            fragment.binding.ivTimer.setColorFilter(Color.WHITE);
                        }
                    }
                    // Both branches reset the speed and flash icons to white.
                    ivSpeed.setColorFilter(Color.WHITE);
                    ivFlash.setColorFilter(Color.WHITE);
                }
            }
            // Flash options panel
            9 -> {
                Analytics.track(fragment, "camera_flash_opt_clk");
                fragment.binding.apply {
                    // The flash panel never opens when `cameraFacing()` returns 1 and the device
                    // reports no flash. `apply` is inline, so the `return` below exits `onClick`
                    // itself.
                    if (fragment.cameraRenderer.cameraFacing() == 1 && !CameraUtils.hasFlash(fragment.binding.root.context)) {
                        Toast.makeText(fragment.binding.root.context, root.context.getString(R.string.flash_disabled), Toast.LENGTH_SHORT).show();
                        ivFlash.setColorFilter(Color.WHITE);
                        return;
                    }
                    // The flag, not view visibility, decides open versus close. Opening hides the
                    // timer and speed panels first.
                    if (!fragment.flashShown) {
                        AppUtils.hideView(viewStubTimer)
                        fragment.timerShown = false
                        AppUtils.hideView(lineSpeedOptionLayout)
                        AppUtils.showView(fragment.binding.viewStubFlash)
                        fragment.flashShown = true
                        ivSpeed.setColorFilter(Color.WHITE)
                    } else {
                        AppUtils.hideView(viewStubTimer)
                        AppUtils.hideView(fragment.binding.viewStubFlash)
                        fragment.flashShown = false

                        AppUtils.hideView(lineSpeedOptionLayout)
                        // On close, `ivFlash` goes white only for `FLASH_OFF`, the string stored
                        // by mode 5.
                        if (fragment.viewModel.flashMode.value == "FLASH_OFF") {
                            ivFlash.setColorFilter(Color.WHITE)
                        }
                    }
                }

            }
            // Playback speed options panel
            10 -> {
                Analytics.track(fragment, "line_speed_opt_clk")
                fragment.binding.apply {
                    // Unlike the timer and flash panels, this toggle uses the panel's own
                    // visibility as its state.
                    if (lineSpeedOptionLayout.visibility == View.VISIBLE) {
                        AppUtils.hideView(lineSpeedOptionLayout)
                        // If the fragment has no context, the tint changes are skipped but the
                        // panel still toggles.
                        fragment.context?.let { context ->
                            val color = ContextCompat.getColor(context, R.color.unselectedTint)
                            ivSpeed.setColorFilter(color)
                        }
                    } else {
                        fragment.context?.let { context ->
                            val color = ContextCompat.getColor(context, R.color.colorAccent)
                            ivSpeed.setColorFilter(color)
                            ivFlash.setColorFilter(ContextCompat.getColor(context, R.color.unselectedTint))
                            ivTimer.setColorFilter(ContextCompat.getColor(context, R.color.unselectedTint))
                        }


                        AppUtils.hideView(viewStubFlash)
                        fragment.flashShown = false
                        AppUtils.hideView(viewStubTimer)
                        fragment.timerShown = false
                        AppUtils.showView(lineSpeedOptionLayout)

                        // The speed label is refreshed only when the panel opens.
                        fragment.updateSpeedLabel()
                    }
                }
            }
            11 -> {
                // `stopping` is set before `stopRecording` is called.
                fragment.stopping = true
                fragment.stopRecording()
            }
            12 -> {
                Analytics.track(fragment, "library_clk_from_cam")
                Analytics.navigateSafe(NavHostFragment.findNavController(fragment), R.id.homeFragment, R.id.action_to_libraryScreen)
            }
            // Capture mode tabs
            13 -> {
                Analytics.track(fragment, "image_cam_clk")
                Analytics.playClickFeedback(v.context)
                // Both tab handlers set the capture mode and the shutter image, then call
                // `updateCaptureModeTabs`. The shutter action (mode 3 of `BasicDeformLambda`)
                // reads this capture mode.
                fragment.viewModel.captureMode = CaptureMode.PHOTO
                fragment.binding.shutterButton.setImageResource(R.drawable.state_shutter_photo)
                fragment.updateCaptureModeTabs()
            }
            14 -> {
                Analytics.track(fragment, "video_cam_clk")
                Analytics.playClickFeedback(v.context)
                fragment.binding.shutterButton.setImageResource(R.drawable.ic_shutter_video)
                fragment.viewModel.captureMode = CaptureMode.VIDEO
                fragment.updateCaptureModeTabs()
            }
            // Finish recording once enough has been captured
            else -> {
                // At 5000 or more, `finishRecording(true)` runs. For example, a progress of 4999
                // only shows the "too short" toast.
                if (fragment.binding.recordProgress.progress >= 5000) {
                    fragment.finishRecording(true)
                } else {
                    Toast.makeText(v.context, fragment.getString(R.string.video_too_short), Toast.LENGTH_SHORT).show()
                }
            }

        }
    }
}
