/*
 * Bundles the actions of the shader camera screen into one Function0, where the integer branch
 * decides what invoke does and what it returns. Branch 0 builds a back-press callback. Branch 1
 * inflates the layout and assembles the view binding. The remaining branches react to taps by
 * changing views on fragment.binding and launching fragment coroutines. The capture branch 4
 * creates further ShadersLambda instances (5 and 6 for photo, 7 and 8 for video) and passes them
 * to fragment.startCountdown, so those branches run as countdown callbacks rather than being
 * called directly.
 */
package app.shader.tasks

import android.util.Log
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
import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator
import databinding.FragmentShadersBinding
import shaderui.ShadersBackPressCallback
import extensions.hideView
import extensions.showView
import jp.co.cyberagent.android.gpuimage.GLTextureView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.canCapture
import utils.findChildView
import utils.logEvent
import app.video2.CaptureMode
import app.video2.DebugUtils

/**
 * Actions of [ShadersFragment]; [branch] selects which one runs.
 */
class ShadersLambda(
    val fragment: ShadersFragment,
    val branch: Int
) : Function0<Any> {

    /**
     * The return type is Any because the branches yield different things: a callback object, a
     * binding, an explicit Unit, or, for branches 5 and 7, whatever the last fragment or view call
     * returns.
     */
    override fun invoke(): Any = when (branch) {
        0 -> ShadersBackPressCallback(fragment)
        1 -> {
            // The layout is inflated with a null parent and attachToRoot set to false. The view
            // therefore gets no parent layout params and is not added to any container here.
            val rootView = fragment.layoutInflater.inflate(R.layout.shaders_fragment, null, false)
            val id = R.id.btnSwitchCamera
            // Every lookup below follows the same pattern. A null from findChildView aborts with a
            // NullPointerException naming the missing resource, so a layout lacking any of these
            // ids fails at once instead of giving a half-filled binding. Local names do not match
            // the ids they hold; this one holds btnSwitchCamera. Only the argument order in the
            // constructor call below ties each view to its binding slot.
            val assetsRecycler1 = findChildView<ImageView>(id, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id)}"
            )
            val id1 = R.id.captureBtnParentLayout
            val assetsRecyclerLayout = findChildView<ConstraintLayout>(id1, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id1)}"
            )
            val id2 = R.id.captureModeImageBtn
            val assetsText1 = findChildView<TextView>(id2, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id2)}"
            )
            val id3 = R.id.captureModeVideoBtn
            val assetsText2 = findChildView<TextView>(id3, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id3)}"
            )
            val id4 = R.id.circularProgress
            val assetsWorker = findChildView<CircularProgressIndicator>(id4, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id4)}"
            )
            val id5 = R.id.filterImage
            val cameraLensToggle = findChildView<ImageView>(id5, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id5)}"
            )
            val id6 = R.id.imageOrVideoModeParentLayout
            val ctaShaders = findChildView<LinearLayout>(id6, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id6)}"
            )
            val id7 = R.id.ivBack
            val editIcon = findChildView<ImageView>(id7, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id7)}"
            )
            val id8 = R.id.ivCaptureView
            val ivCaptureView = findChildView<ImageFilterView>(id8, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id8)}"
            )
            val id9 = R.id.ivFlash
            val flashToggle = findChildView<ImageView>(id9, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id9)}"
            )
            val id10 = R.id.ivSpeed
            val galleryImagePreview = findChildView<ImageView>(id10, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id10)}"
            )
            val id11 = R.id.ivStopVideo
            val ivStopVideo = findChildView<ImageFilterView>(id11, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id11)}"
            )
            val id12 = R.id.ivTimer
            val galleryImageViewHighlight = findChildView<ImageView>(id12, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id12)}"
            )
            val id13 = R.id.lineSpeedOptionLayout
            val lineSpeedOptionLayout = findChildView<ConstraintLayout>(id13, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id13)}"
            )
            val id14 = R.id.lineSpeedSeekbar
            val intensitySeekbar = findChildView<SeekBar>(id14, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id14)}"
            )
            val id15 = R.id.mBtnView
            val mainLayout = findChildView<LinearLayout>(id15, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id15)}"
            )
            // The inflated root must itself be a ConstraintLayout. Otherwise this cast throws
            // ClassCastException before the remaining lookups run.
            val rootLayout = rootView as ConstraintLayout
            val id17 = R.id.originalImage
            val optionImageView = findChildView<ImageView>(id17, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id17)}"
            )
            val id18 = R.id.originalSurface
            val textureView = findChildView<GLTextureView>(id18, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id18)}"
            )
            val id19 = R.id.progressBar
            val optionSpinner = findChildView<ProgressBar>(id19, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id19)}"
            )
            val id20 = R.id.recentImage
            val pauseBtnImageView = findChildView<ImageFilterView>(id20, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id20)}"
            )
            val id21 = R.id.recorderView
            val recorderView = findChildView<FrameLayout>(id21, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id21)}"
            )
            val id22 = R.id.speedLabel
            val labelText = findChildView<TextView>(id22, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id22)}"
            )
            val id23 = R.id.timerView
            val timerView = findChildView<TextView>(id23, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id23)}"
            )
            val id24 = R.id.topButtonBeforeVideoStarts
            val typeLayout = findChildView<LinearLayout>(id24, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id24)}"
            )
            val id25 = R.id.topButtonsConstraint
            val typeRecycler = findChildView<LinearLayout>(id25, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id25)}"
            )
            val id26 = R.id.tvTitle
            val typeText1 = findChildView<TextView>(id26, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id26)}"
            )
            val id27 = R.id.tvRecordDuration
            val tvVideoDuration = findChildView<TextView>(id27, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id27)}"
            )
            val id28 = R.id.viewStubFlash
            val viewStubFlash = findChildView<ViewStub>(id28, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id28)}"
            )
            val id29 = R.id.viewStubTimer
            val viewStubTimer = findChildView<ViewStub>(id29, rootView) ?: throw NullPointerException(
                "Missing required view with ID: ${rootView.resources.getResourceName(id29)}"
            )
            // Arguments are positional, with the root first, and must keep the order the
            // constructor expects. Swapping two views of the same type would still compile but
            // would bind the wrong view.
            FragmentShadersBinding(
                rootLayout,
                assetsRecycler1,
                assetsText1,
                assetsText2,
                assetsWorker,
                cameraLensToggle,
                ctaShaders,
                editIcon,
                ivCaptureView,
                flashToggle,
                galleryImagePreview,
                ivStopVideo,
                galleryImageViewHighlight,
                lineSpeedOptionLayout,
                intensitySeekbar,
                mainLayout,
                optionImageView,
                textureView,
                optionSpinner,
                pauseBtnImageView,
                recorderView,
                labelText,
                timerView,
                typeLayout,
                typeRecycler,
                typeText1,
                tvVideoDuration,
                viewStubFlash,
                viewStubTimer
            )
        }

        2 -> {
            // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
            // Unit is returned explicitly so the branch does not yield the Job from launch.
            fragment.lifecycleScope.launch { fragment.showRecorderCoroutine() }
            Unit
        }

        3 -> {
            // The event is logged and the recorder view is hidden before the flash icon update is
            // launched. The try block surrounds the launch call itself, and a caught Throwable
            // only has its message logged through DebugUtils.
            fragment.logEvent("camera_switch_clk")
            val recorderView = fragment.binding.recorderView
            recorderView.hideView()
            try {
                fragment.lifecycleScope.launch { fragment.flashIconUpdater() }
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
            Unit
        }

        4 -> {
            // Both option overlays and the speed option layout are closed before any capture path
            // runs. Each stub's inflated flag is reset to false as it is hidden, so code that
            // reads these flags sees both stubs as closed.
            val timerViewStub = fragment.binding.viewStubTimer
            timerViewStub.hideView()
            fragment.timerStubInflated = false
            val lineSpeedOptionLayout = fragment.binding.lineSpeedOptionLayout
            lineSpeedOptionLayout.hideView()
            val flashViewStub = fragment.binding.viewStubFlash
            flashViewStub.hideView()
            fragment.flashStubInflated = false
            // When canCapture() returns false, nothing is captured or recorded; only the
            // no_camera_permission toast is shown.
            if (canCapture()) {
                // A delay of 0 captures at once, anything else starts a countdown first
                if (fragment.viewModel.timerDelay.value == 0) {
                    if (fragment.viewModel.captureMode == CaptureMode.PHOTO) {
                        // CoroutineScope(Dispatchers.Main) creates a fresh scope on the main
                        // thread that is not tied to the fragment's lifecycle. Unlike the
                        // lifecycleScope launches in branches 2 and 3, it is not cancelled with
                        // the fragment.
                        CoroutineScope(
                            Dispatchers.Main
                        ).launch { fragment.preCaptureDelayCoroutine() }
                    } else {
                        CoroutineScope(
                            Dispatchers.Main
                        ).launch { showProgress(fragment) }
                        // In video mode with no delay, the progress coroutine is launched, the
                        // layout is switched with updateRecordingLayout(false), and the stop
                        // button is shown, all in this order in the same call.
                        fragment.updateRecordingLayout(false)
                        val ivStopVideo = fragment.binding.ivStopVideo
                        ivStopVideo.showView()
                    }
                } else if (fragment.viewModel.captureMode == CaptureMode.PHOTO) {
                    Log.i("check_images_stats", "photo started: ${fragment.viewModel.timerDelay.value}")
                    // A null timerDelay fails the == 0 test above and reaches this path, where it
                    // falls back to 3. For example, null gives startCountdown(3, ...) and a delay
                    // of 5 gives startCountdown(5, ...).
                    val countdownSeconds = fragment.viewModel.timerDelay.value
                        ?: 3
                    // Branches 5 and 6 are passed as the two callbacks. When each one runs during
                    // the countdown is decided inside startCountdown.
                    fragment.startCountdown(
                        countdownSeconds,
                        ShadersLambda(fragment, 5),
                        ShadersLambda(fragment, 6)
                    )
                } else {
                    val countdownSeconds = fragment.viewModel.timerDelay.value
                        ?: 3
                    // The video path mirrors the photo countdown, with the same fallback to 3 for
                    // a null delay, but passes branches 7 and 8 as its callbacks.
                    fragment.startCountdown(
                        countdownSeconds,
                        ShadersLambda(fragment, 7),
                        ShadersLambda(fragment, 8)
                    )
                }
            } else {
                Toast.makeText(
                    fragment.binding.root.context,
                    fragment.getString(R.string.no_camera_permission),
                    Toast.LENGTH_SHORT
                ).show()
            }
            Unit
        }

        5 -> {
            fragment.updateRecordingLayout(true)
            // INVISIBLE keeps the capture button's space in the layout, unlike a view removed from
            // layout. The branch's value is whatever timerView.showView() returns.
            fragment.binding.ivCaptureView.visibility = View.INVISIBLE
            val tvVideoDuration = fragment.binding.tvVideoDuration
            tvVideoDuration.hideView()
            val timerView = fragment.binding.timerView
            timerView.showView()
        }

        6 -> {
            // Branch 6 starts recordingStartCoroutine on a fresh main-thread scope and returns
            // Unit instead of the Job.
            CoroutineScope(
                Dispatchers.Main
            ).launch { fragment.recordingStartCoroutine() }
            Unit
        }

        7 -> {
            // Branch 7 returns the result of updateRecordingLayout(false) directly.
            fragment.updateRecordingLayout(false)
        }

        else -> {
            // The else arm handles branch 8 and also any number not matched above. An unexpected
            // branch value therefore launches stopRecordingCoroutine instead of throwing.
            CoroutineScope(
                Dispatchers.Main
            ).launch { fragment.stopRecordingCoroutine() }
            Unit
        }
    }
}
