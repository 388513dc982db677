/*
 * Handles clicks on the camera screen of ShadersFragment, with the action code set at construction
 * choosing the control: flash modes (0 to 3), timer and flash panels (4, 5), cancel (6), library
 * (7), photo and video modes (8, 9), line-speed panel (10), finish (11) and timer values (12 to
 * 14, and any other code for value 7). The flags timerStubInflated and flashStubInflated on the
 * fragment record which option panel is open. Actions 4, 5 and 10 read or set these flags, and
 * after any of them at most one of the timer, flash and line-speed panels is shown. Flash actions
 * end with hideStubViews.
 */
package app.shader.tasks

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import app.anim.AppUtils
import app.camera.CameraTorchCoroutine
import app.camera.CameraUtils
import app.video2.CaptureMode
import app.video2.DebugUtils
import app.waterfall.FrameAnalyzer
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShadersClickListener(val fragment: ShadersFragment, val action : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action) {
            0 -> {
                Analytics.logEvent(fragment, "flash_on_clk")
                fragment.binding.ivFlash.setImageResource(R.drawable.outline_flash_on_24)
                fragment.viewModel.setFlashMode("FLASH_ON")
                // The torch is switched off only if the view model reports FLASH_ON after the set,
                // and only when a camera is bound and has a flash unit.
                if (fragment.viewModel.flashMode.value == "FLASH_ON") {
                    fragment.camera?.run {
                        if (cameraInfo.hasFlashUnit()) cameraControl.enableTorch(false)
                    }
                }
                fragment.hideStubViews()
            }

            1 -> {
                Analytics.logEvent(fragment, "flash_off_clk")
                fragment.binding.ivFlash.setImageResource(R.drawable.outline_flash_off_24)
                fragment.viewModel.setFlashMode("FLASH_OFF")
                fragment.binding.ivFlash.setColorFilter(-1)
                // camera is nullable; with no bound camera the torch call is skipped.
                fragment.camera?.run {
                    if (cameraInfo.hasFlashUnit()) cameraControl.enableTorch(false)
                }
                fragment.hideStubViews()
            }

            2 -> {
                Analytics.logEvent(fragment, "flash_always_on_clk")
                fragment.binding.ivFlash.setImageResource(R.drawable.flash_always_on_24)
                fragment.binding.ivFlash.setColorFilter(
                    ContextCompat.getColor(
                        fragment.binding.root.context,
                        R.color.ticker_color
                    )
                )
                fragment.viewModel.setFlashMode("FLASH_ALWAYS_ON")
                fragment.camera?.let {
                    try {
                    // The coroutine runs in a new scope of its own on the main dispatcher; the
                    // catch covers only a throw from launch itself, not from the coroutine body.
                    CoroutineScope(Dispatchers.Main).launch(block = CameraTorchCoroutine(it))
                    }catch (e: Throwable){
                        DebugUtils.logDebug(e.localizedMessage)
                    }

                }
                fragment.hideStubViews()
            }

            3 -> {
                Analytics.logEvent(fragment, "flash_auto_clk")
                fragment.binding.ivFlash.setImageResource(R.drawable.flash_auto_24)
                fragment.viewModel.setFlashMode("FLASH_AUTO")
                fragment.binding.ivFlash.setColorFilter(-1)
                // Auto mode acts only once FrameAnalyzer.reported is set; otherwise it turns the
                // torch off just as FLASH_OFF does.
                if (FrameAnalyzer.reported) {
                    if (fragment.camera != null) {
                        // lensFacing 1 starts the torch coroutine directly; lensFacing 0 goes
                        // through CameraUtils.runAsync, and only when the back camera has a flash;
                        // any other value does nothing.
                        if (fragment.viewModel.lensFacing == 1) {
                            val cam = fragment.camera!!
                            try {
                            CoroutineScope(Dispatchers.Main).launch(block = CameraTorchCoroutine(cam))
                            }catch (e: Throwable){
                                DebugUtils.logDebug(e.localizedMessage)
                            }

                        } else if (fragment.viewModel.lensFacing == 0) {
                            // view!! throws here if onClick received a null view.
                            if (CameraUtils.hasBackCameraFlash(
                                    view!!.context.packageManager,
                                    view.context
                                )
                            ) {
                                val cam = fragment.camera!!
                                CameraUtils.runAsync(cam)
                            }
                        }
                    }
                }else{
                    fragment.camera?.run {
                        if (cameraInfo.hasFlashUnit()) cameraControl.enableTorch(false)
                    }
                }

                fragment.hideStubViews()
            }

            4 -> {
                Analytics.logEvent(fragment, "camera_timer_opt_clk")
                val binding = fragment.binding
                // Toggles the timer panel: opening it closes the flash and line-speed panels, and
                // closing it closes all three.
                if (!fragment.timerStubInflated) {
                    fragment.timerStubInflated = true
                    AppUtils.showView(binding.viewStubTimer)

                    fragment.flashStubInflated = false
                    AppUtils.hideView(binding.viewStubFlash)

                    AppUtils.hideView(binding.lineSpeedOptionLayout)
                } else {
                    fragment.timerStubInflated = false
                    AppUtils.hideView(binding.viewStubTimer)

                    fragment.flashStubInflated = false
                    AppUtils.hideView(binding.viewStubFlash)

                    AppUtils.hideView(binding.lineSpeedOptionLayout)

                    // The timer tint is reset only when the timer value is 0; a null value skips
                    // the check.
                    fragment.viewModel.timer.value?.let {
                        if (fragment.viewModel.timer.value == 0) binding.ivTimer.setColorFilter(-1)
                    }
                }
                // Whichever way the timer panel toggles, the line-speed and flash icons get the
                // same tint.
                binding.ivLineSpeed.setColorFilter(-1)
                binding.ivFlash.setColorFilter(-1)
            }

            5 -> {
                Analytics.logEvent(fragment, "camera_flash_opt_clk")
                fragment.binding.root.context.run {
                    // lensFacing 0 with no back flash shows a toast and returns before any panel
                    // changes; other lensFacing values skip the check.
                    if (fragment.viewModel.lensFacing == 0) {
                        if (!CameraUtils.hasBackCameraFlash(
                                this.packageManager, this
                            )
                        ) {
                            Toast.makeText(
                                fragment.binding.root.context,
                                fragment.binding.root.context.getString(R.string.camera_no_flash_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                            fragment.binding.ivFlash.setColorFilter(-1)
                            // run is inline, so this return leaves onClick itself, not just the
                            // lambda.
                            return
                        }
                    }
                    // Either way the timer panel is closed, so opening the flash panel never
                    // leaves the timer panel shown.
                    if (!fragment.flashStubInflated) {
                        AppUtils.hideView(fragment.binding.viewStubTimer)
                        fragment.timerStubInflated = false

                        fragment.flashStubInflated = true
                        AppUtils.showView(fragment.binding.viewStubFlash)
                    } else {
                        AppUtils.hideView(fragment.binding.viewStubTimer)
                        fragment.timerStubInflated = false

                        AppUtils.hideView(fragment.binding.viewStubFlash)
                        fragment.flashStubInflated = false
                    }

                    // Runs after both branches, so the line-speed panel is hidden whenever the
                    // flash check passes.
                    AppUtils.hideView(fragment.binding.lineSpeedOptionLayout)
                    fragment.binding.ivLineSpeed.setColorFilter(-1)
                }
            }

            6 -> {
                fragment.cancelRecording()
            }

            7 -> {
                Analytics.logEvent(fragment, "library_clk_from_cam")
                Analytics.navigateSafe(NavHostFragment.findNavController(fragment), R.id.homeFragment, R.id.camera)
            }

            8 -> {
                Analytics.logEvent(fragment, "image_cam_clk")
                Analytics.onModeSwitch(view!!.context)

                fragment.viewModel.captureMode = CaptureMode.PHOTO

                fragment.binding.ivCaptureMode.setImageResource(R.drawable.image_icon_24)

                // updateCaptureModeColors runs after captureMode and the icon are set, in both the
                // photo and video branches.
                fragment.updateCaptureModeColors()
            }

            9 -> {
                Analytics.logEvent(fragment, "video_cam_clk")

                Analytics.onModeSwitch(view!!.context)

                fragment.binding.ivCaptureMode.setImageResource(R.drawable.outline_videocam_24)

                fragment.viewModel.captureMode = CaptureMode.VIDEO

                fragment.updateCaptureModeColors()
            }

            10 -> {
                Analytics.logEvent(fragment, "line_speed_opt_clk")
                // Unlike the timer and flash panels, this toggle reads the layout's visibility
                // rather than a flag.
                if (fragment.binding.lineSpeedOptionLayout.visibility == View.VISIBLE){
                    AppUtils.hideView(fragment.binding.lineSpeedOptionLayout)
                    // Tints are applied only while fragment.context is non-null.
                    fragment.context?.let {
                        fragment.binding.ivLineSpeed.setColorFilter(ContextCompat.getColor(it, R.color.white))
                    }
                }else{
                    fragment.context?.let {
                        fragment.binding.ivLineSpeed.setColorFilter(ContextCompat.getColor(it, R.color.ticker_color))
                        fragment.binding.ivFlash.setColorFilter(ContextCompat.getColor(it, R.color.white))
                        fragment.binding.ivTimer.setColorFilter(ContextCompat.getColor(it, R.color.white))
                    }
                    AppUtils.hideView(fragment.binding.viewStubFlash)
                    fragment.flashStubInflated = false

                    AppUtils.hideView(fragment.binding.viewStubTimer)
                    fragment.timerStubInflated = false

                    AppUtils.showView(fragment.binding.lineSpeedOptionLayout)
                    // updateZoomControls runs only when the panel is being opened.
                    fragment.updateZoomControls()
                }
            }

            11 -> {
                // Below 5000 the toast is shown and recording continues; for example 4999 returns
                // here, while 5000 calls finishRecording(true).
                if (fragment.binding.recordProgress.progress < 5000) {
                    Toast.makeText(
                        view!!.context, fragment.getString(R.string.timewarpscan_must_be_greater_than_equal_5), Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                fragment.finishRecording(true)
            }
            12 -> {
                Analytics.logEvent(fragment, "camera_timer_off_clk")
                fragment.viewModel.setTimer(0)
            }
            13 -> {
                Analytics.logEvent(fragment, "camera_timer_3_clk")
                fragment.viewModel.setTimer(3)
            }
            14 -> {
                Analytics.logEvent(fragment, "camera_timer_5_clk")
                fragment.viewModel.setTimer(5)
            }
            else -> {
                Analytics.logEvent(fragment, "camera_timer_7_clk")
                fragment.viewModel.setTimer(7)
            }
            }

        }

    }
