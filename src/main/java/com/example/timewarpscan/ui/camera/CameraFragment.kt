package com.example.timewarpscan.ui.camera

import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.work.G_2
import app.task.TaskRunnable
import camerasupport.BackPressedCallback
import app.camera.lambdas.CameraClickListener
import app.camera.lambdas.CameraInflateListener
import app.camera.lambdas.CameraLambda
import app.camera.lambdas.FilterObserver
import camerasupport.TimerViewModel
import camerasupport.VideoConfig
import app.camera.CameraUtils
import analyzer.CameraRecordController as CameraHandle
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import app.video2.CaptureMode
import app.video2.DebugUtils
import app.video2.ApplicationScope
import com.example.timewarpscan.databinding.OptionLayoutBinding
import databinding.ScanLayoutBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.camera.lambdas.CountdownLoopAlt
import uiextensions.logEvent
import uiextensions.navigateUp
import uiextensions.onTouch
import uiextensions.setBackground
import app.anim.hideView
import app.anim.loadImageIntoView
import app.anim.showView
import app.main.CameraViewModel

/**
 * Fragment that manages camera capture, flash, timer, and photo/video modes.
 *
 * Key responsibilities:
 * - Initializes and displays the camera preview.
 * - Supports capturing both photos and videos.
 * - Integrates flash and capture timer functionality.
 * - Communicates with [CameraViewModel] for state management.
 * - Delegates capture work to [CameraHandle].
 */
class CameraFragment : VideoConfig(), CameraXConfig.Provider {

    lateinit var sp: ApplicationScope
    /**
     * Inflated on first access and then reused, so every onCreateView call on this instance
     * returns the same view tree.
     */
    val binding: ScanLayoutBinding by lazy { ScanLayoutBinding.inflate(layoutInflater) }
    val captureController: CameraHandle by lazy { CameraHandle(this) }
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity.
     */
    val uiViewModel: CameraViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the running countdown outlives view recreation and can be
     * resumed in onResume.
     */
    val timerViewModel: TimerViewModel by viewModels()

    var timerOverlayBinding: OptionLayoutBinding? = null
    var capturetimerVisible = false
    var flashOverlayBinding: OptionLayoutBinding? = null
    var flashVisible = false
    var pendingWork: G_2? = null
    var speedVisible = false
    lateinit var lastCaptureMode: CaptureMode
    var toast: Toast? = null

    // Names the scan page's helpers use for the members above.
    var timerVisible: Boolean
        get() = capturetimerVisible
        set(value) { capturetimerVisible = value }
    var timeOptionLayoutBinding: OptionLayoutBinding?
        get() = timerOverlayBinding
        set(value) { timerOverlayBinding = value }
    var flashLayoutBinding: OptionLayoutBinding?
        get() = flashOverlayBinding
        set(value) { flashOverlayBinding = value }
    /** The speed panel's binding; set when its stub is inflated. */
    var speedLayoutBinding: G_2
        get() = pendingWork!!
        set(value) { pendingWork = value }
    val sharedPrefs: ApplicationScope get() = sp
    val viewModel: CameraViewModel get() = uiViewModel

    private val backPressedCallback: BackPressedCallback by lazy { BackPressedCallback(this) }

    companion object Handlers {

        /**
         * Companion field, so one value is shared by all CameraFragment instances;
         * setMenuVisibility puts it back to 1.
         */
        @JvmField
        var lineSpeed = 1

        /**
         * Updates the flash mode button icon based on [CameraViewModel.flashMode].
         *
         * Icon changes are based on:
         * - Flash always on (highlighted when a flash is available or [CameraViewModel.pendingCount] is non-zero)
         * - Flash auto
         * - Flash on
         * - Flash off
         */
        @JvmStatic
        fun CameraFragment.updateFlashIcon() {
            // Any other value, including null before the first setEffect, leaves the icon as it
            // is.
            when (uiViewModel.flashMode.value) {
                "FLASH_ALWAYS_ON" ->
                    if (CameraUtils.hasBackCameraFlash(
                            binding.root.context.packageManager,
                            binding.root.context
                        ) ||
                        uiViewModel.pendingCount != 0
                    )
                        binding.ivFlash.run {
                            setImageResource(R.drawable.ic_flash_light)
                            setColorFilter(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.bgVariant
                                )
                            )
                        }
                    else
                        binding.ivFlash.run {
                            setImageResource(R.drawable.ic_flash_off)
                            setColorFilter(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.bgLegacy
                                )
                            )
                        }

                "FLASH_AUTO" -> binding.ivFlash.run {
                    setImageResource(R.drawable.ic_flash_auto)
                    setColorFilter(Color.WHITE)
                }

                "FLASH_ON" -> binding.ivFlash.run {
                    setImageResource(R.drawable.ic_flash_on)
                    setColorFilter(Color.WHITE)
                }

                "FLASH_OFF" -> binding.ivFlash.run {
                    setImageResource(R.drawable.ic_flash_off)
                    setColorFilter(Color.WHITE)
                }

                else -> Unit
            }
        }

        /**
         * Updates the line scanning speed.
         *
         * @param speed New line speed.
         */
        @JvmStatic
        fun CameraFragment.updateLineSpeed(speed: Int) {
            Log.d("LineSpeedTag", "updateLineSpeed: line speed = $speed")
            captureController.let { controller ->
                lineSpeed = speed
                controller.updateLineOffset()
            }
        }

        /**
         * Handles a countdown tick.
         *
         * - Flags the capture as running while [timerCount] > 0
         * - Cleans up timer state and starts processing otherwise
         *
         * @param timerCount Remaining seconds before capture.
         */
        @JvmStatic
        fun CameraFragment.ifTimerDoneStartCapture(timerCount: Int) {
            // Any exception thrown by the steps below is caught here and not rethrown.
            try {
                hideActionViews()
                // A positive count keeps the capture flagged as running; zero or a negative count
                // takes the finishing branch.
                if (timerCount > 0) {
                    captureController.isCapturing = true
                    activity?.runOnUiThread(CountdownLoopAlt(this@ifTimerDoneStartCapture, timerCount, 5))
                    Log.d("CameraFragment", "ifTimerDoneStartCapture running: $timerCount")
                } else {
                    captureController.isCapturing = false
                    Log.d("CameraFragment", "ifTimerDoneStartCapture stopped: $timerCount")
                    activity?.runOnUiThread(TaskRunnable(this@ifTimerDoneStartCapture, 8))
                    CameraHandle.captureStatus = CameraHandle.captureStatus
                    captureController.timerCount = 0
                    captureController.frameBitmap = null
                    captureController.cameraSelector = null
                    hideActionViews()
                    captureController.resetBitmaps()
                    // Set last, after the frame, selector and bitmaps have been cleared.
                    captureController.isProcessing = true
                }
            } catch (ex: Exception) {
                var error = ex.toString()
            }

        }

    }

    /**
     * Gives CameraX the default Camera2 backend when it initialises.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    /**
     * Hides the action group and the flash and speed option stubs.
     */
    fun hideActionViews() {
        binding.allActionsGroup.hideView()
        binding.viewStubFlash.hideView()
        // The visibility flags are cleared along with the views, so the next tap on an option
        // button shows its stub again.
        flashVisible = false
        binding.viewStubSpeed.hideView()
        speedVisible = false
    }

    /**
     * Hides the timer text, the preview image and the result image.
     */
    fun hidePreviewViews() {
        binding.timerView.hideView()
        binding.previewViewImageView.hideView()
        binding.resultImageView.hideView()
    }

    /**
     * Hides all option stubs and dims the flash icon when no flash can be used.
     */
    fun hideOptionStubs() {
        binding.viewStubSpeed.hideView()
        speedVisible = false
        binding.viewStubTimer.hideView()
        binding.viewStubFlash.hideView()
        flashVisible = false
        capturetimerVisible = false
        // The icon is dimmed only when nothing is pending and the device has no back-camera flash.
        if (uiViewModel.pendingCount == 0) {
            val packageManager = binding.root.context.packageManager
            val context = binding.root.context
            if (!CameraUtils.hasBackCameraFlash(packageManager, context)) {
                val color = ContextCompat.getColor(binding.root.context, R.color.bg)
                binding.ivFlash.setColorFilter(color)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DebugUtils.debugMode = false
        // The cast throws ClassCastException if the host activity is not MainActivity.
        activity?.let {
            (it as MainActivity).window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // Bound to the view lifecycle, so the callback is removed when the view is destroyed
            // and added again with the next view.
            it.onBackPressedDispatcher
                .addCallback(
                    viewLifecycleOwner,
                    backPressedCallback
                )
        }
        // Listeners must be attached before a stub is inflated, or that inflation is never
        // reported; 0, 1 and 2 select the timer, flash and speed handlers.
        binding.viewStubTimer.setOnInflateListener(CameraInflateListener(this, 0))
        binding.viewStubFlash.setOnInflateListener(CameraInflateListener(this, 1))
        binding.viewStubSpeed.setOnInflateListener(CameraInflateListener(this, 2))

        return binding.root
    }

    /**
     * Sets up click and touch listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Standard icon click listeners
        binding.menuButton.setOnClickListener(CameraClickListener(this, 0))
        binding.recentImage.setOnClickListener(CameraClickListener(this, 1))
        binding.ivBack.setOnClickListener(CameraClickListener(this, 2))
        binding.filterImage.onTouch(CameraLambda(this, 3))
        binding.btnSwitchCamera.onTouch(CameraLambda(this, 4))
        binding.ivTakePic.onTouch(CameraLambda(this, 5))
        binding.ivTimer.setOnClickListener(CameraClickListener(this, 3))
        binding.ivFlash.setOnClickListener(CameraClickListener(this, 4))
        binding.ivSpeed.setOnClickListener(CameraClickListener(this, 5))
        binding.previewViewImageView.setOnClickListener(CameraClickListener(this, 6))
        binding.captureModeVideoBtn.setOnClickListener(CameraClickListener(this, 8))
        binding.captureModeImageBtn.setOnClickListener(CameraClickListener(this, 7))

        // Shown alone (its own destination, not a page of the camera host's pager), nothing calls
        // setMenuVisibility, so the page starts itself.
        if (parentFragment !is com.example.timewarpscan.ui.mivaza.SwipeCameraFilters) {
            setMenuVisibility(true)
        }
    }

    /**
     * Handles back button interception and resets camera state when appropriate.
     *
     * Resets the capture state if idle, otherwise turns the torch off, resets the
     * controller and cancels the timer job.
     *
     * Then navigates to the previous non-graph destination, or up to the splash or home
     * destination if there is none.
     */
    fun handleBackPress() {
        // Idle branch: clears capture buffers and shows the action buttons again.
        if (!captureController.isProcessing && !captureController.isCapturing) {
            val controller = captureController
            controller.timerCount = 0
            controller.frameBitmap = null
            controller.cameraSelector = null
            controller.resetBitmaps()
            val owner = controller.fragment
            owner.hidePreviewViews()
            controller.isProcessing = false
            owner.binding.allActionsGroup.showView()
            logEvent("back_from_camera")
        } else {
            CameraHandle.cameraBinding?.let {
                val control = it.cameraControl
                val cameraInfo = it.cameraInfo
                // Torch calls are made only on a camera with a flash unit.
                if (cameraInfo.hasFlashUnit()) // if the camera has a flash unit
                    control.enableTorch(false) // turn the flash off
            }
            captureController.reset(deleteVideoData = captureController.isProcessing)
            val previewTimer = timerViewModel
            // Cancel the countdown job if there is one
            previewTimer.job?.cancel()

            logEvent("back_from_camera")
        }
        // Any navigation failure, such as having no NavController, is only logged.
        try {
            val navController = findNavController()

            // Example: back queue [graph, home, camera] reversed gives [camera, home, graph];
            // camera is skipped and home is picked, because graph entries are not screens.
            val iterator = navController.currentBackStack.value.reversed().iterator()
            // skip the topmost entry
            if (iterator.hasNext()) iterator.next()
            val previousEntry =
                iterator.asSequence().firstOrNull { it.destination !is NavGraph }

            val navigated = previousEntry?.let {
                DebugUtils.logDebug("was Not Null")

                // Pops back to the existing entry for that destination rather than adding a new
                // one.
                navController.popBackStack(it.destination.id, false)
                Unit
            }
            // Null means no earlier non-graph destination exists in the queue.
            if (navigated == null) {
                // No earlier destination: on home the exit sheet opens, else go up to the splash or home destination
                if (!ExitDialogBottomSheet.showOnHome(activity))
                    navController.navigateUp(R.id.blackSplash, R.id.homeFragment)

            }

        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)

        }
    }

    override fun onResume() {
        super.onResume() // Make sure the base class behavior is maintained
        // Check if a timer is running and restart the countdown
        if (timerViewModel.isRunning) {
            val timer = timerViewModel
            val onTick = FilterObserver(this, 1)
            // Example: total 10 and elapsed 3 give ticks 7, 6, ... 1 one second apart, then a
            // final tick of 0 that finishes the capture.
            var remaining = timer.total - timer.elapsed
            timer.job?.cancel()
            timer.job = timer.viewModelScope.launch {
                while (remaining > 0) {
                    onTick(remaining)
                    delay(1000L)
                    remaining--
                    timer.elapsed++
                }
                // Always sent once after the loop, so a count that is already at or below zero
                // still reaches the finishing branch.
                onTick(remaining)
            }
        }
    }

    /**
     * Updates the visual state of the capture mode buttons based
     * on the currently selected [CaptureMode] in `captureController`.
     */
    fun updateCaptureModeButtons() {
        // Both buttons are reset first, so only the selected mode ends up highlighted; any other
        // mode leaves both plain.
        with(binding) {
            captureModeImageBtn.setTextColor(resources.getColor(R.color.bgLegacy, null))
            captureModeVideoBtn.setTextColor(resources.getColor(R.color.bgLegacy, null))

            captureModeImageBtn.setBackground(resources.getColor(android.R.color.transparent, null))
            captureModeVideoBtn.setBackground(resources.getColor(android.R.color.transparent, null))
        }
        when (captureController.captureMode) {
            CaptureMode.PHOTO -> with(binding) {
                captureModeImageBtn.setTextColor(resources.getColor(R.color.bgVariant, null))
                captureModeImageBtn.setBackground(resources.getColor(R.color.bgVariant, null))
            }

            CaptureMode.VIDEO -> with(binding) {
                captureModeVideoBtn.setTextColor(resources.getColor(R.color.bgVariant, null))
                captureModeVideoBtn.setBackground(resources.getColor(R.color.bgVariant, null))
            }

            else -> Unit
        }
    }

    /**
     * Initializes camera-related observers and sets initial view states based on selected mode.
     */
    fun setupObservers() {
        // lastCaptureMode is taken from the view model here, so the else branch below also applies
        // the view model's mode.
        lastCaptureMode = uiViewModel.captureMode
        // sp must be assigned before this runs, or UninitializedPropertyAccessException is thrown.
        sp.reset()
        // Flash is put back to off every time the camera becomes visible.
        uiViewModel.setEffect("FLASH_OFF")
        binding.recentImage.run {
            loadImageIntoView(sp)
        }
        binding.progressBar.hideView()
        val onFilter = FilterObserver(this, 2)
        uiViewModel.filterLiveData.removeObservers(viewLifecycleOwner)
        uiViewModel.filterLiveData.observe(viewLifecycleOwner, Observer(onFilter))

        val onTimer = FilterObserver(this, 3)
        uiViewModel.timerLiveData.removeObservers(viewLifecycleOwner)
        uiViewModel.timerLiveData.observe(viewLifecycleOwner, Observer(onTimer))
        val onFlash = FilterObserver(this, 4)
        uiViewModel.flashMode.removeObservers(viewLifecycleOwner)
        uiViewModel.flashMode.observe(viewLifecycleOwner, Observer(onFlash))

        with(timerViewModel) {
            // Falls back to 0 when no timer value has been set.
            this.total = uiViewModel.timerLiveData.value ?: 0
        }
        // resume the right capture mode
        val mode = uiViewModel.captureMode
        if (mode == CaptureMode.VIDEO) {
            captureController.captureMode = CaptureMode.VIDEO
            lastCaptureMode = CaptureMode.VIDEO
            updateCaptureModeButtons()
        } else {
            captureController.captureMode = lastCaptureMode
            updateCaptureModeButtons()
        }
        val onBusy = FilterObserver(this, 5)
        uiViewModel.busyLiveData.removeObservers(viewLifecycleOwner)
        uiViewModel.busyLiveData.observe(viewLifecycleOwner, Observer(onBusy))
    }

    /**
     * Called when this fragment becomes visible to the user.
     *
     * Sets up observers, resets state, and configures the camera UI.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        // If this runs before the view exists, viewLifecycleOwner inside setupObservers throws
        // IllegalStateException, which the catch below only logs.
        try {
            if (!menuVisible) {
                activity?.let {
                    captureController.reset(resetQueue = false)
                    lineSpeed = 1
                }
            } else {

                    // Both visibility changes start from a reset controller and line speed 1.
                    captureController.reset(resetQueue = false)

                    lineSpeed = 1
                    setupObservers()
                    when (uiViewModel.captureMode) {
                        CaptureMode.VIDEO -> binding.ivTakePic.setImageResource(R.drawable.ic_landscape_mode)
                        else -> binding.ivTakePic.setImageResource(R.drawable.ic_portrait_mode)
                    }
                    // The camera is set up only after the observers and the capture mode are in
                    // place.
                    captureController.setupCamera()
                    captureController.cameraSelector = ArrayList()
                    logEvent("cam_fragment")


            }
        } catch (throwable: Throwable) {
            DebugUtils.logDebug(throwable.localizedMessage)
        }
    }

    /**
     * Closes the option panels and shows the controls again (taps on the preview, option picks).
     */
    fun resetActionState() {
        hideOptionStubs()
        binding.ivSpeed.setColorFilter(Color.WHITE)
        binding.ivTimer.setColorFilter(
            if ((uiViewModel.timerLiveData.value ?: 0) == 0) Color.WHITE
            else ContextCompat.getColor(binding.root.context, R.color.bgVariant)
        )
        binding.allActionsGroup.showView()
    }

    /**
     * Counts [seconds] down on the timer text, one a second, then starts the scan
     * (FilterObserver kind 1 hands each tick to [ifTimerDoneStartCapture]).
     */
    fun startCountdown(seconds: Int) {
        val timer = timerViewModel
        timer.job?.cancel()
        timer.total = seconds
        timer.elapsed = 0
        timer.isRunning = true
        val onTick = FilterObserver(this, 1)
        timer.job = timer.viewModelScope.launch {
            var remaining = seconds
            while (remaining > 0) {
                onTick(remaining)
                delay(1000L)
                remaining--
                timer.elapsed++
            }
            onTick(remaining)
        }
    }

    /**
     * The scan line reached the edge in photo mode: the scanned image is saved to the gallery and
     * shown as the recent thumbnail (SaveImageJob).
     */
    suspend fun onCaptureFinished() {
        kotlinx.coroutines.coroutineScope {
            analyzer.SaveImageJob(captureController)(this)
        }
    }
}
