/*
 * Runs a camera screen that binds a CameraX preview and a FrameAnalyzer-driven ImageAnalysis to
 * the front or back lens. It stacks buffered frame slices into processedImage, either downward or
 * rightward. It also drives a MediaRecorder recording with countdown, progress and a hand-off to a
 * preview screen. onAttach sets up the Hilt context wrapper and injects sp once.
 * setMenuVisibility(true) starts the preview and its coroutines; setMenuVisibility(false) tears
 * everything down through resetCaptureState. frameBuffer, the preview size, frameSpacing, recorder
 * and the recording flags are shared by the compositors, the reset and stop paths and the
 * pause/resume handlers. The companion functions take the fragment as a parameter, and the
 * instance wrappers at the end forward to them.
 */
package com.example.timewarpscan.ui.waterfall

import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import app.anim.hideView
import app.anim.loadImageIntoView
import app.anim.showView
import C3.StubBinding
import app.databinding.WaterfallBinding
import app.startup.FragmentComponent
import app.delay.DelayedTask
import E1.ProgressChangeListener
import app.main.CameraViewModel
import observers.LiveDataObserver
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.P_2
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.work.G_2
import com.example.timewarpscan.R
import com.example.timewarpscan.databinding.OptionLayoutBinding
import com.example.timewarpscan.ui.core.MainActivity
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.waterfall.CaptureSessionCoroutine
import app.waterfall.CountdownCoroutine
import app.waterfall.FrameAnalyzer
import app.waterfall.MenuVisibleCoroutine
import app.waterfall.RecorderSizeListener
import app.waterfall.ViewLifecycleCoroutine
import app.waterfall.WaterfallActions
import app.waterfall.WaterfallClickListener
import app.waterfall.WaterfallFragmentInjector
import app.waterfall.WaterfallInflateListener
import app.waterfall.WaterfallObserver
import app.waterfall.WaterfallTask
import app.video2.ApplicationScope
import app.video2.CaptureMode
import app.video2.DebugUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.camera.CameraTorchCoroutine
import app.camera.enableTorch
import app.camera.hasFlash
import o6.logEvent
import o6.navigateSafe
import o6.popBackStackSafe
import o6.setSafeClickListener
import o6.setTintColor
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Implementing CameraXConfig.Provider makes the process camera provider use the Camera2 default
 * config. GeneratedComponentManager exposes the Hilt fragment component through
 * generatedComponent().
 */
class WaterfallFragment : Fragment(), CameraXConfig.Provider, GeneratedComponentManager<Any> {

    /**
     * Injected exactly once in onAttach. It is read by loadImageIntoView in initCamera and by
     * refresh() in startPreview, so both need the fragment to be attached first.
     */
    lateinit var sp: ApplicationScope
    /**
     * Holds the ImageAnalysis use case. initCamera and bindCameraUseCases each replace it with a
     * fresh instance, and resetCaptureState clears its analyzer and nulls it.
     */
    var imageCapture: ImageAnalysis? = null
    /**
     * resetCaptureState and stopVideoCapture call unbindAll on this without checking it. If it is
     * unset, the lateinit access throws inside their try blocks and is only logged.
     */
    lateinit var cameraProvider: ProcessCameraProvider
    var flashStubBinding: StubBinding? = null
    /**
     * hideOptionStubs resets this flag and timerInflated to false together with hiding both stubs.
     */
    var flashInflated = false
    var timerStubBinding: StubBinding? = null
    var timerInflated = false
    /**
     * When true, every onResume navigates from homeFragment to backHomeDestination and clears
     * pausedWhileRecording.
     */
    var pendingPreviewRestore = false
    /**
     * True while a recording is in progress. onPause finishes or discards the recording based on
     * it, onBackFromCamera deletes videoFile when it is set, and resetCaptureState always clears
     * it.
     */
    var recordingVideo = false

    /**
     * Created lazily by initializeComponentContext from the base context and returned by
     * getContext in place of that context.
     */
    var contextWrapper: ContextWrapper? = null

    /**
     * Inflated on first access and then kept for the fragment instance, so every onCreateView
     * returns the same root view.
     */
    val binding: WaterfallBinding by lazy { WaterfallBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so lensFacing, flashMode, captureMode and captureStep outlive this
     * fragment's views.
     */
    val viewModel: CameraViewModel by activityViewModels()
    /**
     * cameraSelector and camera are assigned only when bindCameraUseCases succeeds.
     * stopVideoCapture checks camera with isInitialized, while updateFlashState and
     * resetCaptureState read it directly.
     */
    lateinit var cameraSelector: CameraSelector
    lateinit var camera: Camera
    /**
     * Holds the countdown coroutine from startCountdown, so resetCaptureState can cancel it.
     */
    var recordingJob: Job? = null
    var previewBitmap: Bitmap? = null
    /**
     * Built in setMenuVisibility(true) and cancelled by both resetCaptureState and
     * stopVideoCapture.
     */
    var sensorListener: DelayedTask? = null
    /**
     * Slices indexed by age. Null entries are allowed, and both compositors skip them.
     */
    val frameBuffer: MutableList<Bitmap?> by lazy { mutableListOf() }
    /**
     * Pixel offset added per buffer index when compositing. It is reset to 5 by resetCaptureState
     * and exposed as sliceSize.
     */
    var frameSpacing = 5
    /**
     * A value of 0 means the size is not known yet. startPreview posts a measuring task when
     * either dimension is 0, and createPreviewBitmap substitutes 200 by 300.
     */
    var previewWidth = 0
    var previewHeight = 0
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Set by onPause when it interrupts a recording. It is cleared in onResume.
     */
    var pausedWhileRecording = false
    val captureFlag by lazy { AtomicBoolean(false) }
    /**
     * Checked through hasVideoFile. onBackFromCamera, onPause, onResume and stopVideoCapture
     * access it directly while a recording is flagged.
     */
    lateinit var videoFile: File
    var recorder: MediaRecorder? = null
    var stateHolder: G_2? = null
    /**
     * Returned as scanMode. Per that property's doc, "Waterfall" selects horizontal bands.
     */
    var screenName: String = "Waterfall"
    var cameraBusy = false
    /**
     * Taken from FragmentGetContextFix. When it is true, getContext hands out the wrapper even
     * after the base context is gone.
     */
    var contextWrapperReady = false
    @Volatile
    var generatedComponent: FragmentComponentManager? = null
    val componentLock = Any()
    var injected = false

    override fun generatedComponent(): Any {
        if (generatedComponent == null) {
            synchronized(componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponent!!.generatedComponent()
    }

    companion object {
        const val UNSET_INT = 0

        @JvmStatic
        fun updateFlashState(fragment: WaterfallFragment) {
            val packageManager = fragment.binding.root.context.packageManager
            val context = fragment.binding.root.context
            val hasFlash = hasFlash(packageManager, context)
            if (fragment.viewModel.lensFacing == 0) {
                if (!hasFlash) return
                when (fragment.viewModel.flashMode.value) {
                    "FLASH_ON", "FLASH_ALWAYS_ON" -> enableTorch(fragment.camera)
                    "FLASH_AUTO" -> if (FrameAnalyzer.reported) enableTorch(fragment.camera)
                }
            } else {
                when (fragment.viewModel.flashMode.value) {
                    "FLASH_ON", "FLASH_ALWAYS_ON" -> enableTorch(fragment.camera)
                    "FLASH_AUTO" -> if (FrameAnalyzer.reported) enableTorch(fragment.camera)
                }
            }
        }

        @JvmStatic
        fun initCamera(fragment: WaterfallFragment) {
            val context = fragment.binding.root.context
            fragment.updateCaptureModeTabs()
            val recentImage = fragment.binding.recentImage
            recentImage.loadImageIntoView(fragment.sp)
            fragment.binding.recentImage.setOnClickListener(WaterfallClickListener(fragment, 0))
            fragment.cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(fragment.previewWidth, fragment.previewHeight))
                .build()
            fragment.imageCapture = imageAnalysis
            imageAnalysis.setAnalyzer(
                ContextCompat.getMainExecutor(fragment.binding.root.context),
                FrameAnalyzer(fragment.binding, fragment)
            )
            fragment.cameraProviderFuture?.addListener(WaterfallTask(fragment, 0), ContextCompat.getMainExecutor(context))
        }

        @JvmStatic
        fun setupClickListeners(fragment: WaterfallFragment) {
            fragment.binding.ivCaptureView.setSafeClickListener(WaterfallActions(fragment, 4))
            fragment.binding.ivStopVideo.setOnClickListener(WaterfallClickListener(fragment, 1))
            fragment.binding.btnSwitchCamera.setOnClickListener(WaterfallClickListener(fragment, 2))
            fragment.binding.filterImage.setOnClickListener(WaterfallClickListener(fragment, 3))
            fragment.binding.captureModeImageBtn.setOnClickListener(WaterfallClickListener(fragment, 4))
            fragment.binding.captureModeVideoBtn.setOnClickListener(WaterfallClickListener(fragment, 5))
            fragment.binding.ivBack.setOnClickListener(WaterfallClickListener(fragment, 6))
            fragment.activity?.onBackPressedDispatcher?.addCallback(fragment.viewLifecycleOwner, P_2(8, fragment))
            fragment.binding.ivFlash.setOnClickListener(WaterfallClickListener(fragment, 7))
            fragment.binding.ivTimer.setOnClickListener(WaterfallClickListener(fragment, 8))
            fragment.binding.ivMode.setOnClickListener(WaterfallClickListener(fragment, 9))
            // Removing the old observers first keeps repeated calls from stacking several uiEvent
            // observers on the same view lifecycle.
            fragment.viewModel.uiEvent.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.uiEvent.observe(fragment.viewLifecycleOwner, LiveDataObserver(18, WaterfallObserver(fragment, 2)))
        }

        @JvmStatic
        fun updateFlashIcon(fragment: WaterfallFragment) {
            when (fragment.viewModel.flashMode.value) {
                "FLASH_ON" -> fragment.binding.ivFlash.setImageResource(R.drawable.waterfall_flash_always_on)
                "FLASH_AUTO" -> {
                    fragment.binding.ivFlash.setImageResource(R.drawable.waterfall_flash)
                    fragment.binding.ivFlash.setColorFilter(Color.WHITE)
                }
                "FLASH_ALWAYS_ON" -> {
                    if (hasFlash(fragment.binding.root.context.packageManager, fragment.binding.root.context)) {
                        fragment.binding.ivFlash.setImageResource(R.drawable.waterfall_flash_color)
                        fragment.binding.ivFlash.setColorFilter(ContextCompat.getColor(fragment.binding.root.context, R.color.accent))
                    } else if (fragment.viewModel.lensFacing != 0) {
                        fragment.binding.ivFlash.setImageResource(R.drawable.waterfall_flash_color)
                        fragment.binding.ivFlash.setColorFilter(ContextCompat.getColor(fragment.binding.root.context, R.color.accent))
                    } else {
                        fragment.binding.ivFlash.setImageResource(R.drawable.waterfall_flash_portrait)
                        fragment.binding.ivFlash.setColorFilter(ContextCompat.getColor(fragment.binding.root.context, R.color.primaryText))
                    }
                }
                "FLASH_OFF" -> {
                    fragment.binding.ivFlash.setImageResource(R.drawable.waterfall_flash_portrait)
                    fragment.binding.ivFlash.setColorFilter(Color.WHITE)
                }
            }
        }
    }

    /**
     * Draws into the caller's bitmap, which must be wide and tall enough for the offsets. If
     * drawing throws, the error is logged and processedImage keeps its previous image.
     */
    fun compositeFramesVertical(resultBitmap: Bitmap) {
        try {
            val paint = Paint()
            val canvas = Canvas(resultBitmap)
            // Walks from the oldest index down to 0, the newest slice, skipping null slots, so
            // lower indices end up painted over higher ones. Each frame is shifted down by
            // frameSpacing per index from the vertical middle: height 1000, spacing 5, i = 3 gives
            // y = 515.
            for (i in frameBuffer.size - 1 downTo 0) {
                val frame = frameBuffer[i] ?: continue
                canvas.drawBitmap(frame, 0f, (resultBitmap.height / 2 + frameSpacing * i).toFloat(), paint)
            }
            binding.processedImage.setImageBitmap(resultBitmap)
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    /**
     * Mirrors the vertical compositor on the x axis. With width 800, frameSpacing 5 and i = 2, the
     * slice is drawn at x = 400 + 10 = 410, y = 0, and lower indices are painted last.
     */
    fun compositeFramesHorizontal(resultBitmap: Bitmap) {
        try {
            val paint = Paint()
            val canvas = Canvas(resultBitmap)
            for (i in frameBuffer.size - 1 downTo 0) {
                val frame = frameBuffer[i] ?: continue
                canvas.drawBitmap(frame, (resultBitmap.width / 2f) + (frameSpacing * i), 0f, paint)
            }
            binding.processedImage.setImageBitmap(resultBitmap)
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    /**
     * Binds the preview and the frame analysis to the selected camera.
     */
    fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        try {
            // Unbinding first means a rebind, for example after the lens changes, starts with no
            // use cases bound instead of adding to the old binding.
            cameraProvider.unbindAll()
            val preview = Preview.Builder()
                .setTargetResolution(Size(previewWidth, previewHeight))
                .build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            // lensFacing 0 selects the front camera, and every other value selects the back
            // camera.
            cameraSelector = CameraSelector.Builder()
                .requireLensFacing(if (viewModel.lensFacing == 0) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK)
                .build()
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(previewWidth, previewHeight))
                .setImageQueueDepth(6)
                .build()
            imageCapture = imageAnalysis
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(binding.root.context), FrameAnalyzer(binding, this))
            // Bound to the view's lifecycle, so CameraX stops the camera when the view is
            // destroyed. If binding throws, for example because no camera has the requested lens,
            // the error is logged and camera keeps its old value.
            camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, imageAnalysis, preview)
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    /**
     * Returns null only when there is no base context and contextWrapperReady is false. Otherwise
     * it makes sure the Hilt wrapper exists and returns it.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextWrapperReady) {
            null
        } else {
            initializeComponentContext()
            contextWrapper
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Discards a partly recorded file before the capture state is torn down. Any failure,
     * including navigation, is only logged.
     */
    fun onBackFromCamera() {
        try {
            logEvent("back_from_camera")
            if (recordingVideo) {
                videoFile.delete()
            }
            resetCaptureState()
            // On home as the root the exit sheet opens; else an inclusive pop removes the home destination as well.
            if (ExitDialogBottomSheet.showOnHome(activity)) return
            findNavController().popBackStackSafe(R.id.homeFragment, true)
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    fun hideOptionStubs() {
        binding.viewStubTimer.hideView()
        timerInflated = false
        binding.viewStubFlash.hideView()
        flashInflated = false
    }

    /**
     * keepCaptureButton = true leaves the shutter visible. The stop button is hidden and the
     * duration label shown either way.
     */
    fun hideControlsForRecording(keepCaptureButton: Boolean) {
        binding.topButtonBeforeVideoStarts.hideView()
        binding.imageOrVideoModeParentLayout.hideView()
        binding.recentImage.hideView()
        binding.filterImage.hideView()
        binding.btnSwitchCamera.hideView()
        binding.ivStopVideo.hideView()
        binding.tvVideoDuration.showView()
        if (!keepCaptureButton) {
            binding.ivCaptureView.hideView()
        }
    }

    /**
     * Only the first call creates the wrapper. Later calls reuse it, which is why
     * onAttach(Activity) checks that a reattach targets the same activity.
     */
    fun initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        // The injected flag keeps injection to a single run even when both onAttach overloads are
        // called.
        if (!injected) {
            injected = true
            sp = ((generatedComponent() as WaterfallFragmentInjector) as FragmentComponent).appComponent.spProvider.get() as ApplicationScope
        }
    }

    @Suppress("DEPRECATION")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initializeComponentContext()
        if (!injected) {
            injected = true
            sp = ((generatedComponent() as WaterfallFragmentInjector) as FragmentComponent).appComponent.spProvider.get() as ApplicationScope
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DebugUtils.debugMode = false
        binding.progressBar.hideView()
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Wraps the inflater's context so views inflated through it can reach the fragment's Hilt
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onPause() {
        DebugUtils.debugMode = false
        // A recording that reached 5000 on the progress indicator is finished and kept,
        // a shorter one is deleted.
        if (recordingVideo) {
            // Records that the pause interrupted a recording.
            pausedWhileRecording = true
            // The progress maximum is 15000 (set in startPreview). A recording at 5000 or more
            // goes through stopVideoCapture and on to the preview screen.
            if (binding.circularProgress.progress >= 5000) {
                stopVideoCapture()
            } else {
                // MediaRecorder.stop throws RuntimeException when almost nothing was recorded.
                // Catching it lets reset, release and the file deletion still run.
                try {
                    recorder?.stop()
                } catch (e: RuntimeException) {
                    DebugUtils.logDebug(e)
                }
                recorder?.reset()
                recorder?.release()
                recorder = null
                videoFile.delete()
            }
            recordingVideo = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Both flags must be set for the recorded file to be handed to the preview screen.
            if (pausedWhileRecording && recordingVideo) {
                onVideoCaptured(videoFile.absolutePath)

                pausedWhileRecording = false
                recordingVideo = false
            }
            if (pendingPreviewRestore) {
                pausedWhileRecording = false
                findNavController().navigateSafe(
                    R.id.homeFragment,
                    R.id.backHomeDestination
                )
            }
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
        }

        // Restores the shutter icon to match the capture mode that is active on return.
        if (viewModel.captureMode == CaptureMode.VIDEO) {
            binding.ivCaptureView.setImageResource(R.drawable.video_action_shutter_icon)
        } else {
            binding.ivCaptureView.setImageResource(R.drawable.cam_action_animator)
        }

        logEvent("cam_fragment_on_resume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The index passed to each listener distinguishes the timer, flash and settings stubs.
        binding.viewStubTimer.setOnInflateListener(WaterfallInflateListener(this, 0))
        binding.viewStubFlash.setOnInflateListener(WaterfallInflateListener(this, 1))
        binding.viewStubSettings.setOnInflateListener(WaterfallInflateListener(this, 2))
    }

    /**
     * Falls back to 200 by 300 while the preview size is unknown. eraseColor(0) makes every pixel
     * fully transparent, and scanImage and processedImage are both given this same bitmap
     * instance.
     */
    fun createPreviewBitmap() {
        try {
            val w = if (previewWidth > 0) previewWidth else 200
            val h = if (previewHeight > 0) previewHeight else 300
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            previewBitmap = bitmap
            bitmap.eraseColor(0)
            binding.scanImage.setImageBitmap(previewBitmap)
            binding.processedImage.setImageBitmap(previewBitmap)
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    fun startPreview() {
        val container = binding.recorderView
        // The ObjectRef gives RecorderSizeListener a handle to its own instance, because that
        // instance does not exist yet when the constructor runs.
        val layoutListener = Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener>()
        layoutListener.element = RecorderSizeListener(container, layoutListener, this)
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener.element)
        // While either dimension is still 0, WaterfallTask is also queued on the view's message
        // queue in addition to the layout listener.
        if (previewWidth == 0 || previewHeight == 0) {
            binding.recorderView.post(WaterfallTask(this, 1))
        }
        sp.refresh()
        binding.circularProgress.setMaxProgress(15000.0)
        binding.circularProgress.setOnProgressChangeListener(ProgressChangeListener(this, 4))

        // The cast assumes the host is MainActivity. When startPreview runs from
        // setMenuVisibility, a failed cast is caught and logged there.
        activity?.let {
            viewModel.setFlashMode("FLASH_OFF")
            (it as MainActivity).binding.bottomNavGroup.hideView()
        }

        viewModel.filterLiveData.observe(viewLifecycleOwner, LiveDataObserver(18, WaterfallObserver(this, 0)))
        viewModel.busyLiveData.observe(viewLifecycleOwner, LiveDataObserver(18, WaterfallObserver(this, 1)))
    }

    /**
     * Cancels recording, unbinds the camera and resets all transient capture state
     * (dimensions, buffers, overlays).
     */
    fun resetCaptureState() {
        try {
            previewWidth = 0
            previewHeight = 0
            frameSpacing = 5
            // Only a live recording job or a video being recorded triggers the torch-off
            // coroutine, button reset and sensor cancel; the recording flag is cleared after.
            if (recordingJob?.isActive == true || recordingVideo) {
                recordingJob?.cancel(null)
                recordingJob = null
                showCaptureButtons()
                val currentCamera = camera
                try {
                    CoroutineScope(Dispatchers.Main).launch(block = CameraTorchCoroutine(currentCamera))
                } catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
                sensorListener?.cancel()
            }
            recordingVideo = false
            cameraProvider.unbindAll()
            frameBuffer.clear()
            imageCapture?.clearAnalyzer()
            imageCapture = null
            previewBitmap = null
            recorder?.stop()
            recorder?.reset()
            recorder?.release()
            recorder = null
            binding.processedImage.setImageBitmap(null)
            binding.overlayImage.setImageBitmap(null)
            // After a reset, the next capture starts again from step 1.
            viewModel.captureStep = 1
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
        // These calls sit outside the try, so the progress bar and the duration label are reset
        // even when teardown throws part way.
        setProgressVisible(false)
        val durationView = binding.tvVideoDuration
        durationView.text = "00:00"
        durationView.hideView()
    }

    /**
     * countdownCallback runs synchronously before the coroutine starts. The job is stored in
     * recordingJob so resetCaptureState can cancel the countdown.
     */
    fun startCountdown(timeInMillis: Int, countdownCallback: () -> Any?, onFinish: () -> Any?) {
        val countdownText = binding.textCountdown
        countdownText.showView()
        countdownCallback()
        recordingJob = CoroutineScope(Dispatchers.Main).launch(
            block = CountdownCoroutine(timeInMillis, onFinish, countdownText, this)
        )
    }

    /**
     * Treats menu visibility as the screen's active signal. Becoming hidden tears down all capture
     * state. Becoming visible starts the preview and launches one coroutine on the fragment's
     * lifecycle and one on the view's lifecycle. Without a view, viewLifecycleOwner throws, and
     * the outer catch logs it.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        try {
            if (!menuVisible) {
                resetCaptureState()
            } else {
                startPreview()
                lifecycleScope.launch(block = MenuVisibleCoroutine(this))
                viewLifecycleOwner.lifecycleScope.launch(block = ViewLifecycleCoroutine(this))
                try {
                    // If construction throws NullPointerException or IllegalStateException, the
                    // error is logged and sensorListener keeps its previous value.
                    sensorListener = DelayedTask(
                        WaterfallObserver(this, 3),
                        WaterfallObserver(this, 4)
                    )
                } catch (e: NullPointerException) {
                    DebugUtils.logDebug(e)
                } catch (e: IllegalStateException) {
                    DebugUtils.logDebug(e)
                }
            }
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    fun showCaptureButtons() {
        binding.topButtonsConstraint.showView()
        binding.captureBtnParentLayout.showView()
        binding.ivStopVideo.hideView()
        binding.circularProgress.hideView()
    }

    fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Passes the recorded file path to previewVideoBeforeSave under the "path" key.
     */
    fun onVideoCaptured(path: String) {
        binding.progressBar.visibility = View.GONE
        setProgressVisible(false)
        logEvent("video_cam_capture")
        findNavController().navigateSafe(
            R.id.homeFragment,
            R.id.previewVideoBeforeSave,
            bundleOf("path" to path)
        )
    }

    fun startCaptureSession() {
        try {
            // The scope is created on the spot and is not tied to any lifecycle, so leaving the
            // screen does not cancel this coroutine.
            CoroutineScope(Dispatchers.Main).launch(block = CaptureSessionCoroutine(this))
        } catch (e1: IOException) {
            DebugUtils.logDebug(e1)
            previewBitmap = null
            createPreviewBitmap()
        }
    }

    /**
     * Turns the torch off, stops the MediaRecorder, releases the camera and
     * navigates to the video playback screen with the recorded file.
     */
    fun stopVideoCapture() {
        // The recorder is stopped and released before videoFile's path is passed on, so the file
        // is finalized when the preview screen opens.
        try {
            viewModel.setFlashMode("FLASH_OFF")
            // Guards against stopping before any bind has succeeded. The torch is switched off
            // only when the camera reports a flash unit.
            if (::camera.isInitialized) {
                val cameraControl = camera.cameraControl
                val cameraInfo = camera.cameraInfo
                if (cameraInfo.hasFlashUnit()) {
                    cameraControl.enableTorch(false)
                }
            }
            showCaptureButtons()
            setProgressVisible(true)
            frameBuffer.clear()
            sensorListener?.cancel()
            previewBitmap = null
            cameraProvider.unbindAll()
            recorder?.stop()
            recorder?.reset()
            recorder?.release()
            recorder = null
            setProgressVisible(false)
            val durationView = binding.tvVideoDuration
            durationView.text = "00:00"
            durationView.hideView()
            onVideoCaptured(videoFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets both tabs to primaryText with a transparent tint, then highlights ordinal 0 (image
     * tab) or 1 (video tab). Any other ordinal leaves both tabs plain.
     */
    fun updateCaptureModeTabs() {
        binding.captureModeImageBtn.setTextColor(resources.getColor(R.color.primaryText, null))
        binding.captureModeVideoBtn.setTextColor(resources.getColor(R.color.primaryText, null))
        binding.captureModeImageBtn.setTintColor(resources.getColor(android.R.color.transparent, null))
        binding.captureModeVideoBtn.setTintColor(resources.getColor(android.R.color.transparent, null))
        when (viewModel.captureMode.ordinal) {
            0 -> {
                binding.captureModeImageBtn.setTextColor(resources.getColor(R.color.accent, null))
                binding.captureModeImageBtn.setTintColor(resources.getColor(R.color.accent, null))
            }
            1 -> {
                binding.captureModeVideoBtn.setTextColor(resources.getColor(R.color.accent, null))
                binding.captureModeVideoBtn.setTintColor(resources.getColor(R.color.accent, null))
            }
        }
    }

    // State and entry points that the app/waterfall helpers use.
    var isScanning = false
    /** Whether a recording has been given its output file. */
    val hasVideoFile: Boolean
        get() = ::videoFile.isInitialized
    /**
     * Created on first use and bound to the main looper, so anything posted to it runs on the UI
     * thread.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    lateinit var timeOptionLayoutBinding: OptionLayoutBinding
    lateinit var flashLayoutBinding: OptionLayoutBinding
    lateinit var speedLayoutBinding: G_2

    /** "Waterfall" cuts horizontal bands; any other effect cuts vertical columns. */
    val scanMode: String
        get() = screenName

    /** Thickness of each slice, equal to the spacing at which slices are stacked. */
    val sliceSize: Int
        get() = frameSpacing

    /** Size of the preview (the recorder view) that slices are cut and composed for. */
    val width: Int
        get() = previewWidth
    val height: Int
        get() = previewHeight

    /**
     * These wrappers forward to the companion functions, passing this fragment.
     */
    fun setupCamera() = initCamera(this)

    fun setupClickListeners() = setupClickListeners(this)

    fun updateFlashIcon() = updateFlashIcon(this)

    fun applyFlashMode() = updateFlashState(this)

    fun hideOverlayStubs() = hideOptionStubs()

    fun navigateBackFromCamera() = onBackFromCamera()

    /**
     * isRecording is passed on as keepCaptureButton, so true keeps the shutter visible.
     */
    fun hideCaptureControls(isRecording: Boolean) = hideControlsForRecording(isRecording)
}
