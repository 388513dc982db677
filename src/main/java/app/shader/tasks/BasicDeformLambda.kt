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
 * One Function0 type wraps several actions chosen by mode. Mode 0 returns a view binding, and
 * every other mode runs invokeAction and returns Unit. Instances with modes 4 to 7 are handed to
 * runTimedAction as callbacks.
 */
class BasicDeformLambda(val fragment: BasicDeformFragment, val mode : Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            // Inflates the camera screen layout and binds its views
            0 -> {
                // The layout is inflated with no parent and no attach, and its root is cast to
                // ConstraintLayout further down.
                val view = fragment.layoutInflater.inflate(2131558491, null, false)
                // id is updated before each lookup. When a lookup yields null, break leaves the
                // do/while(false) with id naming the view that was missing. New lookups must keep
                // this order or the error will name the wrong view.
                var id = 2131362088
                do {
                    val topView = Analytics.findChildViewById(2131362088, view) ?: break
                    id = 2131362114
                    val firstImage = Analytics.findChildViewById(2131362114, view) as ImageView? ?: break
                    id = 2131362127
                    val firstGroup = Analytics.findChildViewById(2131362127, view) as Group? ?: break
                    id = 2131362128
                    val firstLabel = Analytics.findChildViewById(2131362128, view) as TextView? ?: break
                    id = 2131362129
                    val secondLabel = Analytics.findChildViewById(2131362129, view) as TextView? ?: break
                    id = 2131362146
                    val recordProgress = Analytics.findChildViewById(2131362146, view) as CircularProgressIndicator? ?: break
                    id = 2131362310
                    val secondImage = Analytics.findChildViewById(2131362310, view) as ImageView? ?: break
                    id = 2131362359
                    val linearLayout = Analytics.findChildViewById(2131362359, view) as LinearLayout? ?: break
                    id = 2131362391
                    val thirdImage = Analytics.findChildViewById(2131362391, view) as ImageView? ?: break
                    id = 2131362392
                    val shutterButton = Analytics.findChildViewById(2131362392, view) as ImageFilterView? ?: break
                    id = 2131362395
                    val ivFlash = Analytics.findChildViewById(2131362395, view) as ImageView? ?: break
                    id = 2131362400
                    val ivSpeed = Analytics.findChildViewById(2131362400, view) as ImageView? ?: break
                    id = 2131362403
                    val ivStopVideo = Analytics.findChildViewById(2131362403, view) as ImageFilterView? ?: break
                    id = 2131362405
                    val ivTimer = Analytics.findChildViewById(2131362405, view) as ImageView? ?: break
                    id = 2131362423
                    val lineSpeedOptionLayout = Analytics.findChildViewById(2131362423, view) as ConstraintLayout? ?: break
                    id = 2131362424
                    val seekBar = Analytics.findChildViewById(2131362424, view) as SeekBar? ?: break
                    // A root of another type throws ClassCastException here, not the missing-view
                    // exception below.
                    val root = view as ConstraintLayout
                    id = 2131362697
                    val textureView = Analytics.findChildViewById(2131362697, view) as TextureView? ?: break
                    id = 2131362698
                    val fourthImage = Analytics.findChildViewById(2131362698, view) as ImageView? ?: break
                    id = 2131362769
                    val firstFrame = Analytics.findChildViewById(2131362769, view) as FrameLayout? ?: break
                    id = 2131362810
                    val progressBar = Analytics.findChildViewById(2131362810, view) as ProgressBar? ?: break
                    id = 2131362829
                    val filterImage = Analytics.findChildViewById(2131362829, view) as ImageFilterView? ?: break
                    id = 2131362830
                    val secondFrame = Analytics.findChildViewById(2131362830, view) as FrameLayout? ?: break
                    id = 2131362916
                    val thirdLabel = Analytics.findChildViewById(2131362916, view) as TextView? ?: break
                    id = 2131362996
                    val timerView = Analytics.findChildViewById(2131362996, view) as TextView? ?: break
                    id = 2131363008
                    val secondGroup = Analytics.findChildViewById(2131363008, view) as Group? ?: break
                    id = 2131363064
                    val fourthLabel = Analytics.findChildViewById(2131363064, view) as TextView? ?: break
                    id = 2131363061
                    val tvVideoDuration = Analytics.findChildViewById(2131363061, view) as TextView? ?: break
                    id = 2131363080
                    val viewStubFlash = Analytics.findChildViewById(2131363080, view) as ViewStub? ?: break
                    id = 2131363082
                    val viewStubTimer = Analytics.findChildViewById(2131363082, view) as ViewStub? ?: break
                    // The arguments are positional, and many share a type (ImageView, TextView,
                    // FrameLayout). Reordering them would compile but bind the wrong views.
                    return FragmentBasicDeformBinding(root, topView, firstImage, firstGroup,
                        firstLabel, secondLabel, recordProgress, secondImage, linearLayout,
                        thirdImage, shutterButton, ivFlash, ivSpeed, ivStopVideo,
                        ivTimer, lineSpeedOptionLayout, seekBar, textureView, fourthImage,
                        firstFrame, progressBar, filterImage, secondFrame, thirdLabel,
                        timerView, secondGroup, fourthLabel, tvVideoDuration, viewStubFlash,
                        viewStubTimer)
                } while (false)
                // This is reached only through break, because every complete path returns above.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                invokeAction()
                Unit
            }
        }
    }

    fun invokeAction() {
        when (mode) {
            1 -> {
                // The recorder is released before navigating away from the camera screen.
                fragment.releaseRecorder()
                Analytics.track(fragment, "filters_clk_from_cam")
                Analytics.navigateSafe(NavHostFragment.findNavController(fragment), 2131362949, R.id.action_cameraClicked_to_imageFilters)
            }
            2 -> {
                Analytics.track(fragment, "camera_switch_clk");
                // The three steps share one try. A failure in one step skips the rest and is only
                // logged.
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
                // All option panels are closed before anything else, even when storage turns out
                // to be too low.
                AppUtils.hideView(fragment.binding.viewStubTimer)
                fragment.timerShown = false

                AppUtils.hideView(fragment.binding.lineSpeedOptionLayout)
                AppUtils.hideView(fragment.binding.viewStubFlash)
                fragment.flashShown = false
                // With too little storage, only a toast is shown and nothing is captured or
                // recorded.
                if (!Analytics.hasEnoughStorage()) {
                    Toast.makeText(fragment.binding.root.context, fragment.getString(R.string.disc_full), Toast.LENGTH_SHORT).show()
                } else {
                    // Only an exact 0 captures at once. A null timer goes to the countdown branch
                    // and falls back to 3 seconds through ?: 3.
                    if (fragment.viewModel.timer.value == 0) {

                        if (fragment.viewModel.captureMode == CaptureMode.PHOTO) {
                            // Photo capture runs as a coroutine, so this click returns before the
                            // capture completes.
                            Coroutines.launch(Analytics.newScope(Dispatchers.IO), null, 0, { fragment.captureSequence(fragment) }, 3)
                        } else {
                            fragment.startRecording()
                            fragment.setVideoModeLayout(false)
                            AppUtils.showView(fragment.binding.ivStopVideo)
                        }
                    } else {
                        if (fragment.viewModel.captureMode == CaptureMode.PHOTO) {
                            fragment.pendingNotice = true;
                            Log.i("check_images_stats", "photo started: ${fragment.viewModel.timer.value}");
                            // Modes 4 and 5 of this class are passed as the countdown callbacks
                            // for photos. Video uses modes 6 and 7.
                            fragment.runTimedAction(fragment.viewModel.timer.value ?: 3, BasicDeformLambda(fragment, 4), BasicDeformLambda(fragment, 5))
                        } else {
                            fragment.pendingNotice = true;
                            // updateFlashMode is called before the countdown only for video.
                            fragment.updateFlashMode();
                            fragment.runTimedAction(fragment.viewModel.timer.value ?: 3, BasicDeformLambda(fragment, 6), BasicDeformLambda(fragment, 7))
                        }
                    }
                }

            }
            4 -> {
                fragment.setVideoModeLayout(true)
                // INVISIBLE keeps the shutter's layout space, so neighbouring views do not shift
                // during the countdown.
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
                // Mode 7 and any other value not handled above end up here. ShowStopVideoState is
                // launched on MainDispatcher.dispatcher, while the capture flows use a different
                // scope.
                Coroutines.launch(Analytics.newScope(Dispatchers.Main), null, 0, { fragment.showStopVideoState(fragment) }, 3);
            }

        }
    }

}
