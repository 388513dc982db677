/*
 * Runs one camera page that draws a live preview through CameraRenderer, applies a deform effect
 * chosen by filter and speed, and captures either a still image or a video of at most 15 seconds
 * before opening the result screen. Work starts in setMenuVisibility, which calls setupUi when the
 * pager marks the page selected; setupUi wires every button and LiveData observer. A video tap
 * goes through startRecording, whose delayed runnable begins capture, and ends in finishRecording,
 * which releases the recorder, turns off the flash, clears the flags and navigates with the file
 * path. The flags isRecording, pendingSave and isStop, plus videoFile and cameraRenderer, are
 * shared by the lifecycle callbacks, the back handler and the recording methods, and
 * cameraRenderer must exist before any of them touch it.
 */
package com.example.timewarpscan.ui.shader

import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import android.content.Context
import android.graphics.Color
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.camera.CameraUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import app.video2.ApplicationScope
import app.video2.CaptureMode
import app.video2.DebugUtils
import app.startup.AppComponent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import databinding.FragmentBasicDeformBinding
import com.example.timewarpscan.databinding.OptionLayoutBinding
import extensions.hide
import extensions.loadRecentImage
import extensions.show
import graphics.LogUtils
import helpers.getOutputDir
import helpers.logEvent
import helpers.navigateSafe
import helpers.popBackStackSafe
import helpers.setClickWithDelay
import helpers.setIndicatorColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.CameraListener
import renderer.CameraRenderer
import app.delay.DelayedTask
import app.main.CameraViewModel
import app.shader.tasks.startFilterTask
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * As CameraListener this fragment is handed to the CameraRenderer it creates, so the renderer
 * reports back to it.
 */
@AndroidEntryPoint
class BasicDeformFragment :
    Fragment(), CameraListener {
    /**
     * Inflated once per fragment instance on first access, normally initCameraRenderer during
     * onCreate; onCreateView returns this same root each time, so views keep the listeners set on
     * them earlier.
     */
    val binding by lazy { FragmentBasicDeformBinding.inflate(layoutInflater) }

    /**
     * Set only by initCameraRenderer, and only when an activity is attached; reading it earlier
     * throws UninitializedPropertyAccessException, which is logged where the use sits inside a try
     * block.
     */
    lateinit var cameraRenderer: CameraRenderer
    /**
     * Stopped, reset and released by finishRecording, releaseRecorder and the back handler through
     * safe calls, so a null recorder is skipped; only finishRecording sets the reference back to
     * null.
     */
    var mediaRecorder: MediaRecorder?=null
    /**
     * Assigned only inside the delayed start in startRecording; the save path in finishRecording
     * reads it inside a try, so a stop before capture began logs the exception instead of
     * navigating.
     */
    lateinit var videoFile: File
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the queued start Runnable so onDestroyView can remove it from mainHandler before it
     * fires; it is null again once the Runnable has run.
     */
    private var pendingStart: Runnable? = null
    /**
     * Built in setupUi, scheduled when a recording is requested, and cancelled by finishRecording
     * and the back handler.
     */
    private var timer: DelayedTask? = null
    /**
     * Countdown coroutine from runTimedAction. It runs in a scope of its own on the main
     * dispatcher rather than the view's lifecycle scope, so cancelling it is left to the back
     * handler.
     */
    var recordingJob: Job? = null
    var isRecording = false
    /**
     * Set by onPause just before it finishes a recording; finishRecording clears it again in the
     * same call, and setupUi only acts on it when isRecording is also true.
     */
    private var pendingSave = false
    private var showCallback = false
    /**
     * When true, onPause leaves the recording alone; releaseRecorder resets it and other code
     * reaches it through stopping.
     */
    private var isStop = false
    /**
     * Bound by the ViewStub inflate listeners in onCreateView and null until the stub is inflated;
     * good and flashApproach track whether the timer and flash option panels are open, and both
     * hide methods reset them.
     */
    private var optionLayoutBinding: OptionLayoutBinding? = null
    private var good = false
    private var flashOptionLayoutBinding: OptionLayoutBinding? = null
    private var flashApproach = false
    /**
     * Scoped to the activity, so capture mode, speed index, flash mode and the selected filter are
     * shared with other fragments of that activity and outlive this fragment's view.
     */
    val viewModel: CameraViewModel by activityViewModels()

    /**
     * Filled by Hilt when injection ran, otherwise by the fallback in onAttach; sharedPrefs
     * exposes it.
     */
    @Inject
    lateinit var sp: ApplicationScope

    /**
     * Enabled from creation; onCreateView registers it with the view lifecycle owner, so it stops
     * receiving presses when the view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The @Inject field filled as Hilt's generated base would: the app component's
        // ApplicationScope, or one of the page's own when the application has no component.
        if (!::sp.isInitialized) {
            val component = (context.applicationContext as? GeneratedComponentManager<*>)?.generatedComponent() as? AppComponent
            // A failed cast at either step, or a provider value that is not an ApplicationScope,
            // falls through to the constructor.
            sp = component?.spProvider?.get() as? ApplicationScope ?: ApplicationScope(context)
        }
    }

    override fun onPause() {
        // circularProgress counts milliseconds against the 15 000 maximum set in setupUi, so this
        // is true for recordings shorter than 5 s.
        val isRecordingLess15 = binding.circularProgress.progress < 5000
        if (isRecording && !isStop) {
            // finishRecording clears pendingSave and isRecording on both branches.
            pendingSave = true
            // For example, pausing at 7 200 ms saves and opens the result screen, while pausing at
            // 3 000 ms finishes without saving and deletes the file.
            if (!isRecordingLess15) finishRecording(true)
            else {
                finishRecording(false)
                videoFile.delete()
            }
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // A tap within the last second leaves the capture start still queued; removing it keeps
        // capture from starting on a destroyed view, and finishRecording(false) restores the
        // controls, flash and timer without navigating.
        pendingStart?.let {
            mainHandler.removeCallbacks(it)
            pendingStart = null
            finishRecording(false)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        logEvent("cam_fragment_on_resume")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure is only logged; setupUi checks isInitialized and tries again when the page is
        // shown.
        try {
            initCameraRenderer()
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tied to viewLifecycleOwner, so each new view registers the callback again and the old
        // registration ends with the old view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
        binding.progressBar.hide()
        // The timer and flash panels are ViewStubs; their bindings exist only after inflation, and
        // the timeOptionLayoutBinding and flashLayoutBinding getters throw NullPointerException
        // until then.
        binding.viewStubTimer.setOnInflateListener { _, inflated ->
            optionLayoutBinding = OptionLayoutBinding.bind(inflated)
        }
        binding.viewStubFlash.setOnInflateListener { _, inflated ->
            flashOptionLayoutBinding = OptionLayoutBinding.bind(inflated)
        }
        return binding.root
    }

    // Effect ids depend on both the filter name and the selected speed mode.
    fun applyFilterEffect(filterName: String) {
        // The name is the string resource text of the selected filter and the speed index is 1, 2
        // or 3; "Swirl" at index 2 sets effect 109, while an unknown name or an index outside 1–3
        // leaves the current effect unchanged.
        when (filterName) {
            "Mirror" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(117)
                2 -> cameraRenderer.setEffect(118)
                3 -> cameraRenderer.setEffect(119)
            }
            "Split Reflection" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(105)
                2 -> cameraRenderer.setEffect(106)
                3 -> cameraRenderer.setEffect(107)
            }
            "Buzz" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(114)
                2 -> cameraRenderer.setEffect(115)
                3 -> cameraRenderer.setEffect(116)
            }
            "Wavy" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(120)
                2 -> cameraRenderer.setEffect(121)
                3 -> cameraRenderer.setEffect(122)
            }
            "Crack" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(111)
                2 -> cameraRenderer.setEffect(112)
                3 -> cameraRenderer.setEffect(113)
            }
            "Swirl" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(108)
                2 -> cameraRenderer.setEffect(109)
                3 -> cameraRenderer.setEffect(110)
            }
            "X-Ray" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(102)
                2 -> cameraRenderer.setEffect(103)
                3 -> cameraRenderer.setEffect(104)
            }
            "Deform" -> when (viewModel.currentIndex) {
                1 -> cameraRenderer.setEffect(99)
                2 -> cameraRenderer.setEffect(100)
                3 -> cameraRenderer.setEffect(101)
            }
        }
    }

    /**
     * Called by the flashMode observer. A null or unrecognised mode leaves the icon as it is.
     */
    fun updateFlashIcon() {
        val flashIcon = binding.ivFlash
        val mode = viewModel.flashMode.value
        if (mode != null) {
            when (mode) {
                "FLASH_ON" -> {
                    flashIcon.setImageResource(R.drawable.ic_flash_on)
                    flashIcon.setColorFilter(Color.WHITE)
                }
                "FLASH_AUTO" -> {
                    flashIcon.setImageResource(R.drawable.ic_flash_auto)
                    flashIcon.setColorFilter(Color.WHITE)
                }
                "FLASH_ALWAYS_ON" -> {
                    // The accent "on" icon shows when the device reports a flash or the renderer
                    // is not in mode 1; only mode 1 without a flash gets the grey "off" icon.
                    val context = flashIcon.context
                    val hasFlash = CameraUtils.hasFlash(context)
                    if (hasFlash) {
                        flashIcon.setImageResource(R.drawable.ic_flash_on_new)
                        flashIcon.setColorFilter(ContextCompat.getColor(flashIcon.context, R.color.colorAccent))
                    } else if (cameraRenderer.getMode() != 1) {
                        flashIcon.setImageResource(R.drawable.ic_flash_on_new)
                        flashIcon.setColorFilter(ContextCompat.getColor(flashIcon.context, R.color.colorAccent))
                    } else {
                        flashIcon.setImageResource(R.drawable.ic_flash_off_new)
                        flashIcon.setColorFilter(ContextCompat.getColor(flashIcon.context, R.color.grey))
                    }
                }
                "FLASH_OFF" -> {
                    flashIcon.setImageResource(R.drawable.ic_flash_off_new)
                    flashIcon.setColorFilter(Color.WHITE)
                }
            }
        }
    }

    /**
     * Converts whatever the preview image currently shows, saves it through CameraUtils.saveBitmap
     * and hands callback the path that saveBitmap reports. If the bitmap is null, nothing is saved
     * and callback does not run; any exception, including one from callback, is swallowed by
     * runCatching.
     */
    suspend fun loadDrawableBitmap(callback: suspend (String) -> Unit) {
        runCatching {
            val drawable = binding.ivPreview.drawable
            val bitmap = LogUtils.toBitmap(drawable)
            if (bitmap != null) {
                val context = binding.root.context
                CameraUtils.saveBitmap(context, bitmap) { path -> callback(path) }
            }
        }
    }

    /**
     * Runs every time setMenuVisibility finds the page selected, so it may run many times on one
     * view; that is why each observer is removed before it is added again and why listeners are
     * simply reassigned.
     */
    private fun setupUi() {
        val binding = binding
        if (!::cameraRenderer.isInitialized) {
            this.initCameraRenderer()
        }
        // Touching the activityViewModels delegate resolves the shared ViewModel here, before any
        // listener needs it.
        viewModel
        sp.reload()
        // 15 s becomes 15000.0 ms, the figure the 5000 ms check in onPause is measured against.
        binding.circularProgress.setMaxProgress((TimeUnit.SECONDS.toMillis(15)).toDouble())
        binding.circularProgress.setOnProgressChangeListener { progress, maxProgress ->
            if (progress >= maxProgress && isRecording) {
                finishRecording(true)
            }
        }
        updateCaptureModeTabs()
        try {
            // Both calls share one try, so if loadRecentImage throws, the reset of the effect to
            // FLASH_OFF is skipped.
            binding.recentImage.loadRecentImage(sp)
            viewModel.setEffect("FLASH_OFF")
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
        try {
            // The first lambda receives each duration text. The second receives the recorded
            // milliseconds and moves the progress ring, whose listener ends and saves the
            // recording at 15 s.
            timer = DelayedTask(
                { duration: Any? -> binding.tvVideoDuration.text = duration.toString() },
                { elapsed: Any? -> binding.circularProgress.setCurrentProgress((elapsed as Number).toLong()) }
            )
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
        binding.filterImage.setClickWithDelay {
            hideOptionViews()
        }
        binding.btnSwitchCamera.setClickWithDelay { cameraRenderer.switchCamera() }
        // Each option button first closes all option panels through resetOptionViews, so only the
        // requested one ends up open.
        binding.ivSpeed.setOnClickListener {
            try {
                resetOptionViews()
                binding.lineSpeedOptionLayout.show()
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }

        binding.ivFlash.setOnClickListener { toggleFlash() }
        binding.ivTimer.setOnClickListener {
            try {
                resetOptionViews()
                binding.viewStubTimer.show()
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }

        binding.ivFlashOptions.setOnClickListener {
            try {
                resetOptionViews()
                binding.viewStubFlash.show()
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }

        binding.recentImage.setOnClickListener { hideOptionViews() }
        // In video mode this toggles: a tap while recording ends and saves, otherwise it hides the
        // other controls and queues the capture start. isRecording turns true only a second after
        // the tap, when the queued start runs.
        binding.ivCaptureView.setClickWithDelay {
            try {
                if (viewModel.captureMode == CaptureMode.VIDEO) {
                    if (isRecording) {
                        finishRecording(true)
                    } else {
                        toggleCameraBtn(true)
                        startRecording()
                    }
                } else {
                    // The progress bar shown here is hidden by the callback that
                    // loadDrawableBitmap passes a saved path to.
                    showProgress(true)
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The rendered frame is put into the preview image first, then saved.
                        startFilterTask(this@BasicDeformFragment)
                        loadDrawableBitmap { showProgress(false) }
                    }
                }
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
        }
        // Tapping the tab that is already active does nothing; otherwise the mode is stored in the
        // ViewModel and the tab colours are redrawn.
        binding.captureModeImageBtn.setOnClickListener {
            if (viewModel.captureMode != CaptureMode.IMAGE) {
                viewModel.captureMode = CaptureMode.IMAGE
                updateCaptureModeTabs()
            }
        }
        binding.captureModeVideoBtn.setOnClickListener {
            if (viewModel.captureMode != CaptureMode.VIDEO) {
                viewModel.captureMode = CaptureMode.VIDEO
                updateCaptureModeTabs()
            }
        }
        binding.ivStopVideo.setOnClickListener { finishRecording(true) }
        // setupUi runs repeatedly against the same view lifecycle owner, so removing first keeps
        // one observer per LiveData instead of adding one more per call.
        viewModel.recordingState.removeObservers(this.viewLifecycleOwner)
        viewModel.recordingState
            .observe(this.viewLifecycleOwner) { recording ->
                if (recording == true) {
                    // A null state changes nothing; false shows the capture button again but
                    // leaves the button row as it is.
                    binding.captureBtnParentLayout.hide()
                    binding.ivStopVideo.show()
                    binding.circularProgress.show()
                    binding.ivCaptureView.hide()
                } else if (recording == false) {
                    binding.ivStopVideo.hide()
                    binding.circularProgress.hide()
                    binding.ivCaptureView.show()
                }
            }
        viewModel.flashMode.removeObservers(this.viewLifecycleOwner)
        viewModel.flashMode
            .observe(this.viewLifecycleOwner) { updateFlashIcon() }
        viewModel.filterLiveData.removeObservers(this.viewLifecycleOwner)
        viewModel.filterLiveData
            .observe(this.viewLifecycleOwner) { selectedFilter ->
                if (selectedFilter != null) {
                    // name is a string resource id, turned into the display text that
                    // applyFilterEffect matches on.
                    applyFilterEffect(getString(selectedFilter.name))
                }
            }
        try {
            // finishRecording clears both flags, so the onPause route alone does not reach this;
            // it navigates only when pendingSave (pendingNotice) and isRecording are both still
            // set at the next showing.
            if (pendingSave && isRecording) {
                navigateToResult(videoFile.absolutePath)
                pendingSave = false
                isRecording = false
            }
            if (showCallback) {
                pendingSave = false
                findNavController().navigateSafe(R.id.homeFragment, R.id.action_swipeCameraFilters_to_cameraFragment)
            }
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
        }
        updateSpeedLabel()
        if (viewModel.captureMode == CaptureMode.VIDEO) {
            binding.ivCaptureView.setImageResource(R.drawable.c_record)
        } else {
            binding.ivCaptureView.setImageResource(R.drawable.camera_capture)
        }
        // The root is disabled only while busy is true; false or null enables it.
        viewModel.busyLiveData.removeObservers(this.viewLifecycleOwner)
        viewModel.busyLiveData
            .observe(this.viewLifecycleOwner) { busy -> binding.root.isEnabled = busy != true }
    }

    /**
     * Maps speed index 1, 2, 3 to seek positions 0, 1, 2 and labels 0.5x, 1x, 1.5x, then installs
     * a listener that maps back the other way.
     */
    fun updateSpeedLabel() {
        val index = viewModel.currentIndex
        if (index == 1) {
            binding.tvSpeed.text = "0.5x"
            binding.seekBarSpeed.progress = 0
        } else if (index == 2) {
            binding.tvSpeed.text = "1x"
            binding.seekBarSpeed.progress = 1
        } else if (index == 3) {
            binding.tvSpeed.text = "1.5x"
            binding.seekBarSpeed.progress = 2
        }
        // Attached after the initial sync, so the progress set above is not reported to this
        // listener.
        binding.seekBarSpeed.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBarSpeed: SeekBar?, progress: Int, fromUser: Boolean) {
                when (progress) {
                    0 -> {
                        viewModel.currentIndex = 1
                        binding.tvSpeed.text = "0.5x"
                    }
                    1 -> {
                        viewModel.currentIndex = 2
                        binding.tvSpeed.text = "1x"
                    }
                    2 -> {
                        viewModel.currentIndex = 3
                        binding.tvSpeed.text = "1.5x"
                    }
                }
                // Re-applies the current filter so the effect id follows the speed: moving to
                // position 2 with "Crack" selected stores index 3 and sets effect 113.
                viewModel.filterLiveData.value?.let { applyFilterEffect(getString(it.name)) }
            }

            override fun onStartTrackingTouch(seekBarSpeed: SeekBar?) {}

            override fun onStopTrackingTouch(seekBarSpeed: SeekBar?) {}
        })
    }

    /**
     * Both tabs are first reset to white text and a 0 indicator, then only the active one is
     * recoloured; PHOTO and IMAGE both highlight the image tab.
     */
    fun updateCaptureModeTabs() {
        val binding = binding
        val icon = binding.captureModeImageBtn
        val icon2 = binding.captureModeVideoBtn
        icon.setTextColor(Color.WHITE)
        icon2.setTextColor(Color.WHITE)
        binding.captureModeImageBtn.setIndicatorColor(0)
        binding.captureModeVideoBtn.setIndicatorColor(0)
        when (viewModel.captureMode) {
            CaptureMode.PHOTO, CaptureMode.IMAGE -> {
                icon.setTextColor(resources.getColor(R.color.colorAccent, null))
                binding.captureModeImageBtn.setIndicatorColor(resources.getColor(R.color.colorAccent, null))
            }
            CaptureMode.VIDEO -> {
                icon2.setTextColor(resources.getColor(R.color.colorAccent, null))
                binding.captureModeVideoBtn.setIndicatorColor(resources.getColor(R.color.colorAccent, null))
            }
        }
    }

    /**
     * Outside recording, back logs an event and either lets ExitDialogBottomSheet take over or
     * pops to the home destination. While recording, it deletes the file and tears the recording
     * down in place without leaving the page.
     */
    private fun handleBackPress() {
        try {
            if (isRecording) {
                videoFile.delete()
            }
            if (!isRecording) {
                logEvent("back_from_camera")
                // showOnHome returning true means the dialog took over, so the page stays.
                if (ExitDialogBottomSheet.showOnHome(activity)) return
                findNavController().popBackStackSafe(R.id.homeFragment, true)
            } else if (recordingJob?.isActive == true || isRecording) {
                // Much like finishRecording but without navigating: the countdown and timer are
                // cancelled, the torch turned off, the recorder stopped and released, and the
                // duration reset to 00:00.
                recordingJob?.cancel(null)
                recordingJob = null
                isRecording = false
                showCaptureMode()
                timer?.cancel()
                cameraRenderer.camera?.let { CameraUtils.disableFlash(it) }
                mediaRecorder?.stop()
                mediaRecorder?.reset()
                mediaRecorder?.release()
                showProgress(false)
                val durationView = binding.tvVideoDuration
                durationView.text = "00:00"
                durationView.hide()
            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    fun startRecording() {
        try {
            // stopRecording configures the torch or auto flash for the current flash mode, so the
            // light is on before capture begins.
            stopRecording()
            // Named from System.currentTimeMillis(), so taps in different milliseconds get
            // different files in getOutputDir.
            val file = File(getOutputDir(), "video" + System.currentTimeMillis() + ".mp4")
            // Capture starts one second after the tap. videoFile and isRecording are set only
            // inside this post, so during that second a back press treats the camera as not
            // recording, and losing the view cancels the pending start. isRecording being true
            // therefore implies that videoFile is assigned.
            val start = Runnable {
                pendingStart = null
                videoFile = file
                cameraRenderer.startCapture(file)
                isRecording = true
            }
            pendingStart = start
            mainHandler.postDelayed(start, 1000L)
            // The timer starts at the tap, so the duration text and ring begin counting during the
            // second before capture starts.
            timer?.schedule()
            binding.tvVideoDuration.show()
            binding.circularProgress.show()
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * Closes all three option panels and clears both shown flags without touching the flash icon,
     * unlike resetOptionViews.
     */
    fun hideOptionViews() {
        binding.viewStubFlash.hide()
        flashApproach = false
        binding.viewStubTimer.hide()
        good = false
        binding.lineSpeedOptionLayout.hide()
    }

    /**
     * Same closing as hideOptionViews, plus a white flash icon when the renderer is in mode 1 on a
     * device that reports no flash.
     */
    fun resetOptionViews() {
        binding.lineSpeedOptionLayout.hide()
        binding.viewStubTimer.hide()
        good = false
        binding.viewStubFlash.hide()
        flashApproach = false
        try {
            if (cameraRenderer.getMode() == 1) {
                if (!CameraUtils.hasFlash(binding.root.context)) {
                    val color = ContextCompat.getColor(binding.root.context, R.color.white)
                    binding.ivFlash.setColorFilter(color)
                }
            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * The renderer mode picks the flash value sent to the ViewModel: mode 0 gives 1 with a white
     * icon, any other mode gives 2 with the tint parsed from its colour string. If flashMode
     * changes as a result, its observer redraws the icon through updateFlashIcon.
     */
    fun toggleFlash() {
        try {
            hideOptionViews()
            if (cameraRenderer.getMode() == 0) {
                viewModel.setFlash(1)
                viewModel.updateFlashMode()
                binding.ivFlash.setColorFilter(Color.WHITE)
            } else {
                viewModel.setFlash(2)
                viewModel.updateFlashMode()
                binding.ivFlash.setColorFilter(Color.parseColor("#4D000000"))
            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * Does nothing without an attached activity, leaving cameraRenderer unset. The renderer gets
     * the activity, the ViewModel's opMode and this fragment as its listener, and becomes the
     * texture view's SurfaceTextureListener, so preview surface events reach it.
     */
    private fun initCameraRenderer() {
        val activity = activity
        if (activity != null) {
            cameraRenderer = CameraRenderer(
                activity,
                viewModel.opMode,
                this
            )
            val textureView = binding.textureView
            textureView.surfaceTextureListener = cameraRenderer
        }
    }

    /**
     * Hides the top controls, mode tabs, recent image, filter and switch buttons and the stop
     * button, and shows the duration text; show decides only whether the capture button stays
     * visible.
     */
    private fun toggleCameraBtn(show: Boolean) {
        val binding = binding
        binding.topGroup.hide()
        binding.imageOrVideoModeParentLayout.hide()
        binding.recentImage.hide()
        binding.filterImage.hide()
        binding.btnSwitchCamera.hide()
        binding.ivStopVideo.hide()
        binding.tvVideoDuration.show()
        if (!show) {
            binding.ivCaptureView.hide()
        }
    }

    /**
     * Each stage sits in its own try, so a failure in one, such as a recorder call that throws,
     * still lets the later stages run. Ends with the progress bar hidden, the duration reset to
     * 00:00 and, when saveVideo is true, navigation with videoFile's path.
     */
    fun finishRecording(saveVideo: Boolean) {
        try {
            showCaptureMode()
            showProgress(true)
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
        try {
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
        try {
            val cameraRenderer = this.cameraRenderer
            val renderer = cameraRenderer.camera
            renderer?.let {
                CameraUtils.disableFlash(renderer)
            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
        try {
            isRecording = false
            DebugUtils.isCapturing = false
            pendingSave = false
            timer?.cancel()
            // The ViewModel effect goes back to FLASH_OFF together with the other recording flags.
            viewModel.setEffect("FLASH_OFF")
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
        // The progress shown at the start is hidden again in the same call, before navigation.
        showProgress(false)
        binding.tvVideoDuration.text = "00:00"
        binding.tvVideoDuration.hide()
        if (saveVideo) {
            try {
                // If capture never began, videoFile is unassigned, the read throws, and the
                // exception is logged instead of navigating.
                navigateToResult(videoFile.absolutePath)
            } catch (throwable: Throwable) {
                DebugUtils.logDebug(throwable.localizedMessage)
            }
        }
    }

    /**
     * Sends the video path, a deform flag of true and the selected filter's display text as
     * arguments to videoFragment through navigateSafe.
     */
    private fun navigateToResult(path: String) {
        try {
            binding.progressBar.visibility = View.GONE
            showProgress(false)
            logEvent("video_cam_capture")
            val navController = findNavController()
            navController.navigateSafe(
                R.id.homeFragment,
                R.id.videoFragment,
                bundleOf(
                    "path" to path,
                    "deform" to true,
                    "filter" to getString(viewModel.selectedFilter.name)
                )
            )
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * The pager's visibility call drives setup: setupUi runs only when the page becomes visible
     * and SwipeCameraFilters.isPageSelected is already true; any other call resets that shared
     * flag, so it has to be set again before the next showing. Exceptions from setupUi, such as
     * viewLifecycleOwner being read before the view exists, are logged.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        try {
            if (menuVisible && SwipeCameraFilters.isPageSelected) {
                setupUi()
            } else {
                SwipeCameraFilters.isPageSelected = false
            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * Stops, resets and releases the recorder and clears isRecording and isStop, but keeps the
     * reference; an exception from a recorder call skips the flag reset.
     */
    fun releaseRecorder() {
        try {
            mediaRecorder?.stop()
            mediaRecorder?.reset()
            mediaRecorder?.release()
            isRecording = false
            isStop = false
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * Turns on light for capture: the torch for FLASH_ON and FLASH_ALWAYS_ON, auto flash for
     * FLASH_AUTO, nothing for FLASH_OFF or null. In renderer mode 1 this happens only when the
     * device reports a flash; in any other mode it is tried regardless.
     */
    fun stopRecording() {
        try {
            val renderer = cameraRenderer
            val context = binding.root.context
            var hasFlash = false
            hasFlash = CameraUtils.hasFlash(context)
            if (renderer.getMode() == 1) {
                if (hasFlash) {
                    if (viewModel.flashMode.value == "FLASH_ON" || viewModel.flashMode.value == "FLASH_ALWAYS_ON") {
                        cameraRenderer.camera
                            ?.let { CameraUtils.enableTorch(it) }
                    } else if (viewModel.flashMode.value == "FLASH_AUTO") {
                        CameraUtils.enableAutoFlash(renderer.camera)
                    }
                }
            } else {
                if (viewModel.flashMode.value == "FLASH_ON" || viewModel.flashMode.value == "FLASH_ALWAYS_ON") {
                    cameraRenderer.camera
                        ?.let { CameraUtils.enableTorch(it) }
                } else if (viewModel.flashMode.value == "FLASH_AUTO") {
                    CameraUtils.enableAutoFlash(renderer.camera)
                }
            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * Shows the countdown view, runs beforeAction at once, then counts down on the main thread one
     * second per step and runs afterAction after the last. With 3 the view shows 3, 2, 1 and
     * afterAction runs about 3 s later; with 0 or less the loop is empty and afterAction runs on
     * the first dispatch.
     */
    fun runTimedAction(
        countdownSeconds: Int,
        beforeAction: () -> Any?,
        afterAction: () -> Any?
    ) {
        val countdownView = binding.tvCountdown
        countdownView.show()
        beforeAction()
        // Stored in recordingJob so the back handler can cancel it; a cancel during the delays
        // skips both the hide and afterAction.
        recordingJob = CoroutineScope(Dispatchers.Main).launch {
            for (remaining in countdownSeconds downTo 1) {
                countdownView.text = remaining.toString()
                delay(1000L)
            }
            countdownView.hide()
            afterAction()
        }
    }

    /**
     * Shows the top group, the capture button row and the capture button, and hides the stop
     * button, progress ring and duration text.
     */
    fun showCaptureMode() {
        val binding = binding
        binding.topGroup.show()
        binding.captureBtnParentLayout.show()
        binding.ivStopVideo.hide()
        binding.circularProgress.hide()
        binding.ivCaptureView.show()
        binding.tvVideoDuration.hide()
    }

    /**
     * Only toggles visibility; callers pair true and false around their work.
     */
    fun showProgress(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Names that the helpers in app/shader/tasks use for this page's state and steps.
    var timerShown: Boolean
        get() = good
        set(value) {
            good = value
        }
    var flashShown: Boolean
        get() = flashApproach
        set(value) {
            flashApproach = value
        }
    /**
     * The !! getters here and below throw NullPointerException until the matching ViewStub has
     * been inflated.
     */
    var timeOptionLayoutBinding: OptionLayoutBinding
        get() = optionLayoutBinding!!
        set(value) {
            optionLayoutBinding = value
        }
    var flashLayoutBinding: OptionLayoutBinding
        get() = flashOptionLayoutBinding!!
        set(value) {
            flashOptionLayoutBinding = value
        }
    val sharedPrefs: ApplicationScope
        get() = sp
    /**
     * pendingNotice is pendingSave, read by setupUi; stopping below is isStop, which makes onPause
     * leave a recording alone.
     */
    var pendingNotice: Boolean
        get() = pendingSave
        set(value) {
            pendingSave = value
        }
    var stopping: Boolean
        get() = isStop
        set(value) {
            isStop = value
        }

    fun setVideoModeLayout(show: Boolean) = toggleCameraBtn(show)

    fun updateFlashMode() = updateFlashIcon()

    /**
     * Static forwarders that call the same-named members on the fragment passed in.
     */
    companion object {
        fun updateFlashIcon(fragment: BasicDeformFragment) = fragment.updateFlashIcon()

        fun selectFilter(fragment: BasicDeformFragment, filterName: String) = fragment.applyFilterEffect(filterName)

        suspend fun loadDrawableBitmap(fragment: BasicDeformFragment, callback: suspend (String) -> Unit) =
            fragment.loadDrawableBitmap(callback)
    }
}
