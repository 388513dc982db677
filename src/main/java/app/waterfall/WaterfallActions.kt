/*
 * Bundles several fragment actions behind one no-argument function, picked by index: 0 inflates
 * the screen layout and builds its view binding, and every other index runs a screen action.
 * Indexes 1 and 2 hide capture controls, 3 launches CountdownFinishedTask, and any other index
 * starts a capture. The capture path creates fresh WaterfallActions with indexes 1, 2 and 3 as the
 * callbacks it passes to startCountdown, so one class both starts a countdown and supplies its
 * steps. All actions read and write state on the shared fragment: its binding, view model and
 * inflation flags.
 */
package app.waterfall

import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.datastore.DataStoreLambda
import app.anim.hideView
import app.anim.showView
import app.video2.CaptureMode
import app.databinding.WaterfallBinding
import app.util.hasPermission
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaterfallActions(
    val fragment: WaterfallFragment,
    val index: Int,
) : () -> Any {

    /**
     * Index 0 returns a WaterfallBinding; any other index returns Unit from runAction, which is
     * why the result type is Any.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> inflateBinding()
            else -> runAction()
        }
    }

    // Inflates the screen layout and looks up every required child view
    private fun inflateBinding(): WaterfallBinding {
        val view = fragment.layoutInflater.inflate(R.layout.fragment_waterfall, null, false)
        // id always holds the last resource looked up, so when a lookup fails the error path can
        // name that view; for example, if ivBack is missing, id is R.id.ivBack when the block
        // exits.
        var id = R.id.btnSwitchCamera
        // Each failed lookup leaves this labeled block through return@bind and falls through to
        // the exception below; only a full set of views reaches the return inside it.
        run bind@{
            val firstImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.captureBtnParentLayout
            val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.captureModeImageBtn
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.captureModeVideoBtn
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.circularProgress
            val progressIndicator = ViewBindings.findChildViewById<CircularProgressIndicator>(view, id) ?: return@bind
            id = R.id.filterImage
            val ivFilter = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.imageOrVideoModeParentLayout
            val firstLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.ivBack
            val secondImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivCaptureView
            val ivCaptureView = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@bind
            id = R.id.ivFlash
            val thirdImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivSpeed
            val fourthImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ivStopVideo
            val ivStopVideo = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@bind
            id = R.id.ivTimer
            val ivTimer = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            // The root is cast rather than looked up, so it does not change id; a root of another
            // type makes this cast throw.
            val rootLayout = view as ConstraintLayout
            id = R.id.previewCapture
            val fifthImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.previewView
            val previewView = ViewBindings.findChildViewById<PreviewView>(view, id) ?: return@bind
            id = R.id.processedImage
            val sixthImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@bind
            id = R.id.recentImage
            val filterImageView = ViewBindings.findChildViewById<ImageFilterView>(view, id) ?: return@bind
            id = R.id.recorderView
            val recorderView = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.scanImage
            val seventhImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.timerView
            val timerView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.topButtonBeforeVideoStarts
            val secondLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.topButtonsConstraint
            val thirdLinearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tvRecordDuration
            val tvVideoDuration = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.viewStubFlash
            val viewStubFlash = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@bind
            id = R.id.viewStubSpeed
            val viewStubSpeed = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@bind
            id = R.id.viewStubTimer
            val viewStubTimer = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@bind
            // The views are passed positionally, so their order has to follow the WaterfallBinding
            // constructor's parameter order.
            return WaterfallBinding(
                rootLayout, firstImageView, innerLayout, firstTextView,
                secondTextView, progressIndicator, ivFilter, firstLinearLayout, secondImageView,
                ivCaptureView, thirdImageView, fourthImageView, ivStopVideo, ivTimer,
                fifthImageView, previewView, sixthImageView, progressBar, filterImageView,
                recorderView, seventhImageView, timerView, secondLinearLayout,
                thirdLinearLayout, tvTitle, tvVideoDuration, viewStubFlash, viewStubSpeed,
                viewStubTimer
            )
        }
        // Turns the numeric id of the first missing view into its resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Index 0 never reaches here because invoke routes it to inflateBinding; the else branch
     * covers every index other than 1, 2 and 3, negative ones included.
     */
    private fun runAction() {
        with(fragment) {
            when (index) {
                1 -> {
                    hideCaptureControls(isRecording = true)
                    // INVISIBLE keeps the capture button's layout space while hiding it, so
                    // surrounding views do not shift while the timer shows.
                    binding.ivCaptureView.visibility = View.INVISIBLE
                    binding.tvVideoDuration.hideView()
                    binding.timerView.showView()
                }

                2 -> hideCaptureControls(isRecording = false)
                // Starts a new main-dispatcher scope on each call and runs CountdownFinishedTask
                // as the coroutine body.
                3 -> CoroutineScope(Dispatchers.Main).launch(block = CountdownFinishedTask(fragment))
                else -> {
                    // All three option panels are closed and their flags cleared before the
                    // permission check, so they close even when the capture is refused.
                    binding.viewStubTimer.hideView().also { timerInflated = false }
                    binding.viewStubFlash.hideView().also { flashInflated = false }
                    binding.viewStubSpeed.hideView().also { cameraBusy = false }

                    // Without camera permission the user gets a short toast and no capture or
                    // countdown starts.
                    if (!hasPermission()) {
                        Toast.makeText(
                            binding.root.context,
                            getString(R.string.no_camera_permission),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val captureView = binding.ivCaptureView
                    // A countdown of 0 captures at once; a null value is not 0, so it falls to the
                    // countdown branches and counts from 3, as the ?: 3 fallbacks show.
                    if (viewModel.countDown.value == 0) {
                        if (viewModel.currentMode == CaptureMode.PHOTO) {
                            // Photo capture runs RecorderOverlayCoroutine on an IO scope; that
                            // coroutine switches to the main thread itself for its preparation
                            // step.
                            CoroutineScope(Dispatchers.IO).launch(block = RecorderOverlayCoroutine(captureView, fragment))
                        } else {
                            // Video starts the session at once, hides the capture controls in
                            // non-recording form and shows the stop button.
                            startCaptureSession()
                            hideCaptureControls(isRecording = false)
                            binding.ivStopVideo.showView()
                        }
                    } else if (viewModel.currentMode == CaptureMode.PHOTO) {
                        // Set before the countdown starts, so the flag is already true when the
                        // countdown callbacks run.
                        pendingPreviewRestore = true
                        Log.i("check_images_stats", "photo started: ${viewModel.countDown.value}")
                        // Photo countdown: WaterfallActions index 1 and a DataStoreLambda holding
                        // the capture view are the two callbacks.
                        startCountdown(
                            viewModel.countDown.value ?: 3,
                            WaterfallActions(fragment, 1),
                            DataStoreLambda(6, fragment, captureView)
                        )
                    } else startCountdown(
                        viewModel.countDown.value ?: 3,
                        WaterfallActions(fragment, 2),
                        WaterfallActions(fragment, 3)
                    )
                }
            }
        }
    }
}
