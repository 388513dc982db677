/*
 * Bundles the shader camera screen's zero-argument actions into one function object, where `mode`
 * picks the action. Mode 0 inflates `fragment_basic_deform`, looks up each required child view in
 * turn and builds `FragmentBasicDeformBinding`, or throws naming the first missing ID. Every other
 * mode runs `invokeAction` for its side effects and returns `Unit`. The shutter action (mode 3)
 * builds new instances of this class with modes 4 to 7 and hands them to
 * `fragment.runTimedAction`, so the class supplies its own countdown callbacks. The actions read
 * and write the fragment's `timerShown`, `flashShown` and `pendingNotice` flags and its view
 * model's `timer` and `captureMode`.
 */
package app.shader.tasks

import android.util.Log
import android.view.TextureView
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import app.anim.AppUtils
import kotlinx.coroutines.Dispatchers
import app.coroutines.Coroutines
import databinding.FragmentBasicDeformBinding
import app.video2.CaptureMode
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator
import kotlin.jvm.internal.Lambda

/**
 * Extending `Lambda` with arity 0 and implementing `Function0` lets an instance be passed wherever
 * a `() -> Any` is expected.
 */
class BasicDeformLambda(val fragment: BasicDeformFragment, val mode : Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * Returns the binding for mode 0 and `Unit` for every other mode, so the result is never null.
     */
    override fun invoke(): Any {
        return when (mode) {
            // Inflates the camera screen layout and binds its views
            0 -> {
                // A null parent with `attachToRoot` false leaves the inflated view detached;
                // whoever takes the binding must add `root` to a container.
                val view = fragment.layoutInflater.inflate(R.layout.fragment_basic_deform, null, false)
                // `id` always holds the ID of the lookup in progress. When a lookup yields null,
                // `break` leaves the loop with `id` unchanged, and the error below names that
                // view. Each `id =` assignment must therefore stay just before its lookup.
                var id = R.id.bgTopView
                // The `do { } while (false)` body runs once and exists only so `break` can jump to
                // the failure path; success returns from inside.
                do {
                    // This lookup has no cast, so any `View` type is accepted for `bgTopView`.
                    val topView = Analytics.findChildViewById(R.id.bgTopView, view) ?: break
                    id = R.id.btnSwitchCamera
                    // Only a null result reaches `break`. A view of the wrong class throws
                    // `ClassCastException` from the `as` cast instead of the
                    // `NullPointerException` below.
                    val firstImage = Analytics.findChildViewById(R.id.btnSwitchCamera, view) as ImageView? ?: break
                    id = R.id.captureBtnParentLayout
                    val firstGroup = Analytics.findChildViewById(R.id.captureBtnParentLayout, view) as Group? ?: break
                    id = R.id.captureModeImageBtn
                    val firstLabel = Analytics.findChildViewById(R.id.captureModeImageBtn, view) as TextView? ?: break
                    id = R.id.captureModeVideoBtn
                    val secondLabel = Analytics.findChildViewById(R.id.captureModeVideoBtn, view) as TextView? ?: break
                    id = R.id.circularProgress
                    val recordProgress = Analytics.findChildViewById(R.id.circularProgress, view) as CircularProgressIndicator? ?: break
                    id = R.id.filterImage
                    val secondImage = Analytics.findChildViewById(R.id.filterImage, view) as ImageView? ?: break
                    id = R.id.imageOrVideoModeParentLayout
                    val linearLayout = Analytics.findChildViewById(R.id.imageOrVideoModeParentLayout, view) as LinearLayout? ?: break
                    id = R.id.ivBack
                    val thirdImage = Analytics.findChildViewById(R.id.ivBack, view) as ImageView? ?: break
                    id = R.id.ivCaptureView
                    val shutterButton = Analytics.findChildViewById(R.id.ivCaptureView, view) as ImageFilterView? ?: break
                    id = R.id.ivFlash
                    val ivFlash = Analytics.findChildViewById(R.id.ivFlash, view) as ImageView? ?: break
                    id = R.id.ivSpeed
                    val ivSpeed = Analytics.findChildViewById(R.id.ivSpeed, view) as ImageView? ?: break
                    id = R.id.ivStopVideo
                    val ivStopVideo = Analytics.findChildViewById(R.id.ivStopVideo, view) as ImageFilterView? ?: break
                    id = R.id.ivTimer
                    val ivTimer = Analytics.findChildViewById(R.id.ivTimer, view) as ImageView? ?: break
                    id = R.id.lineSpeedOptionLayout
                    val lineSpeedOptionLayout = Analytics.findChildViewById(R.id.lineSpeedOptionLayout, view) as ConstraintLayout? ?: break
                    id = R.id.lineSpeedSeekbar
                    val seekBar = Analytics.findChildViewById(R.id.lineSpeedSeekbar, view) as SeekBar? ?: break
                    // The inflated root is cast without a lookup or null check. `id` is not
                    // updated here, because a failure of this cast throws `ClassCastException`
                    // rather than breaking.
                    val root = view as ConstraintLayout
                    id = R.id.originalTexture
                    val textureView = Analytics.findChildViewById(R.id.originalTexture, view) as TextureView? ?: break
                    id = R.id.outputImage
                    val fourthImage = Analytics.findChildViewById(R.id.outputImage, view) as ImageView? ?: break
                    id = R.id.parentFrame
                    val firstFrame = Analytics.findChildViewById(R.id.parentFrame, view) as FrameLayout? ?: break
                    id = R.id.progressBar
                    val progressBar = Analytics.findChildViewById(R.id.progressBar, view) as ProgressBar? ?: break
                    id = R.id.recentImage
                    val filterImage = Analytics.findChildViewById(R.id.recentImage, view) as ImageFilterView? ?: break
                    id = R.id.recorderView
                    val secondFrame = Analytics.findChildViewById(R.id.recorderView, view) as FrameLayout? ?: break
                    id = R.id.speedLabel
                    val thirdLabel = Analytics.findChildViewById(R.id.speedLabel, view) as TextView? ?: break
                    id = R.id.timerView
                    val timerView = Analytics.findChildViewById(R.id.timerView, view) as TextView? ?: break
                    id = R.id.topGroup
                    val secondGroup = Analytics.findChildViewById(R.id.topGroup, view) as Group? ?: break
                    id = R.id.tvTitle
                    val fourthLabel = Analytics.findChildViewById(R.id.tvTitle, view) as TextView? ?: break
                    id = R.id.tvRecordDuration
                    val tvVideoDuration = Analytics.findChildViewById(R.id.tvRecordDuration, view) as TextView? ?: break
                    id = R.id.viewStubFlash
                    val viewStubFlash = Analytics.findChildViewById(R.id.viewStubFlash, view) as ViewStub? ?: break
                    id = R.id.viewStubTimer
                    val viewStubTimer = Analytics.findChildViewById(R.id.viewStubTimer, view) as ViewStub? ?: break
                    // Arguments are positional. `root` comes first, then each view in lookup
                    // order; reordering either side would silently bind views to the wrong binding
                    // fields.
                    return FragmentBasicDeformBinding(root, topView, firstImage, firstGroup,
                        firstLabel, secondLabel, recordProgress, secondImage, linearLayout,
                        thirdImage, shutterButton, ivFlash, ivSpeed, ivStopVideo,
                        ivTimer, lineSpeedOptionLayout, seekBar, textureView, fourthImage,
                        firstFrame, progressBar, filterImage, secondFrame, thirdLabel,
                        timerView, secondGroup, fourthLabel, tvVideoDuration, viewStubFlash,
                        viewStubTimer)
                } while (false)
                // `getResourceName` gives the full `package:type/entry` name. For example, if
                // `ivFlash` is missing, the message names the `ivFlash` ID.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Returning `Unit` after the side effects keeps the `Any` result non-null for
                // modes other than 0.
                invokeAction()
                Unit
            }
        }
    }

    /**
     * Dispatches modes 1 to 6 explicitly. Any other value, including 7, falls into the final
     * `else` branch; `invoke` never sends mode 0 here.
     */
    fun invokeAction() {
        when (mode) {
            1 -> {
                // The recorder is released and the event tracked before `navigateSafe` moves from
                // `homeFragment` to the image filters screen.
                fragment.releaseRecorder()
                Analytics.track(fragment, "filters_clk_from_cam")
                Analytics.navigateSafe(NavHostFragment.findNavController(fragment), R.id.homeFragment, R.id.action_cameraClicked_to_imageFilters)
            }
            2 -> {
                Analytics.track(fragment, "camera_switch_clk");
                // If one of these three calls throws, the calls after it are skipped and only the
                // message is logged; nothing propagates to the caller.
                try {
                    fragment.resetOptionViews()
                    fragment.toggleFlash()
                    fragment.updateFlashIcon()
                } catch (e: Throwable) {
                    DebugUtils.logD(e.localizedMessage)
                }
            }
            // Shutter pressed: capture now or after the selected timer
            3 -> {
                // All three option panels are hidden before capture, and `timerShown`/`flashShown`
                // are cleared with them so the flags match what is visible.
                AppUtils.hideView(fragment.binding.viewStubTimer)
                fragment.timerShown = false

                AppUtils.hideView(fragment.binding.lineSpeedOptionLayout)
                AppUtils.hideView(fragment.binding.viewStubFlash)
                fragment.flashShown = false
                // The storage check comes first: with too little space only a toast appears and
                // nothing is captured or recorded.
                if (!Analytics.hasEnoughStorage()) {
                    Toast.makeText(fragment.binding.root.context, fragment.getString(R.string.disc_full), Toast.LENGTH_SHORT).show()
                } else {
                    // Only a timer of exactly 0 captures at once. A null timer fails this test,
                    // goes to the countdown branch and uses `?: 3`; for example, null gives a
                    // 3-second countdown.
                    if (fragment.viewModel.timer.value == 0) {

                        if (fragment.viewModel.captureMode == CaptureMode.PHOTO) {
                            // `captureSequence` runs in a fresh scope built on `Dispatchers.IO`,
                            // not on the click's thread.
                            Coroutines.launch(Analytics.newScope(Dispatchers.IO), null, 0, { fragment.captureSequence(fragment) }, 3)
                        } else {
                            // Immediate video: recording starts, the layout leaves video-mode
                            // styling, and the stop button is shown.
                            fragment.startRecording()
                            fragment.setVideoModeLayout(false)
                            AppUtils.showView(fragment.binding.ivStopVideo)
                        }
                    } else {
                        if (fragment.viewModel.captureMode == CaptureMode.PHOTO) {
                            // `pendingNotice` is set before the countdown starts. The mode 4
                            // instance hides the shutter and shows `timerView`; the mode 5
                            // instance launches `runCaptureFlow` on IO.
                            fragment.pendingNotice = true;
                            Log.i("check_images_stats", "photo started: ${fragment.viewModel.timer.value}");
                            fragment.runTimedAction(fragment.viewModel.timer.value ?: 3, BasicDeformLambda(fragment, 4), BasicDeformLambda(fragment, 5))
                        } else {
                            fragment.pendingNotice = true;
                            // Video gets `updateFlashMode` before the countdown. The mode 6
                            // instance resets the video layout, and the mode 7 instance shows the
                            // stop state on Main.
                            fragment.updateFlashMode();
                            fragment.runTimedAction(fragment.viewModel.timer.value ?: 3, BasicDeformLambda(fragment, 6), BasicDeformLambda(fragment, 7))
                        }
                    }
                }

            }
            4 -> {
                fragment.setVideoModeLayout(true)
                // `INVISIBLE` hides the shutter while keeping its space in the layout, unlike
                // `GONE`.
                fragment.binding.shutterButton.visibility = View.INVISIBLE
                AppUtils.hideView(fragment.binding.tvVideoDuration)
                AppUtils.showView(fragment.binding.timerView)
            }
            5 -> {
                Coroutines.launch(Analytics.newScope(Dispatchers.IO), null, 0, { fragment.runCaptureFlow(fragment) }, 3);
            }
            6 -> {
                fragment.setVideoModeLayout(false)
            }
            else -> {
                // Reached by mode 7 and any unhandled value. `showStopVideoState` runs in a scope
                // built on `Dispatchers.Main`.
                Coroutines.launch(Analytics.newScope(Dispatchers.Main), null, 0, { fragment.showStopVideoState(fragment) }, 3);
            }

        }
    }

}
