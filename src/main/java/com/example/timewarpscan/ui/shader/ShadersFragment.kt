/*
 * Shows a live camera preview through a GPU shader pipeline, applies one of several named filter
 * effects at three strength levels, records video, and sends the saved file to a video viewer
 * screen. Most setup happens in setMenuVisibility when the fragment becomes visible: it wires
 * click listeners and LiveData observers, and asynchronously requests the ProcessCameraProvider.
 * bindCamera then binds an image-analysis use case to the chosen lens. Recording state is shared
 * through isRecording, mediaRecorder and videoFile, and finishRecording and cancelRecording end
 * it. Hilt plumbing in both onAttach overloads wraps the context and injects sp exactly once.
 */
package com.example.timewarpscan.ui.shader

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.ui.dialogs.ExitDialogBottomSheet
import android.app.Activity
import android.content.Context
import android.media.MediaRecorder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.waterfall.FrameAnalyzer
import analytics.Analytics
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import app.camera.CameraUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import app.video2.ApplicationScope
import app.video2.CaptureMode
import app.video2.DebugUtils
import androidx.core.content.ContextCompat
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import databinding.FragmentShadersBinding
import com.example.timewarpscan.databinding.OptionLayoutBinding
import app.startup.FragmentComponent
import app.anim.AppUtils
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import imageanalysis.AnalysisBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.camera.lambdas.FragmentExtrasLambda
import app.camera.lambdas.SpeedSeekBarListener
import app.main.CameraViewModel
import observers.LiveDataObserver
import savedimages.ViewModelSupplier
import render.GpuImageHolder
import runnables.GpuImageCallback
import app.shader.tasks.applyFilterCoroutine
import app.shader.tasks.countdown
import kotlinx.coroutines.launch
import app.shader.tasks.SchedulerProvider
import app.shader.tasks.ShaderUiObserver
import shaderui.ShadersBackPressCallback
import app.shader.tasks.ShadersClickListener
import shaderui.ShadersFragmentComponent
import app.shader.tasks.ShadersInflateListener
import app.shader.tasks.ShadersLambda
import shaders.BlurFilter
import shaders.BulgeFilter
import shaders.DefaultFilter
import shaders.SketchFilter
import shaders.SmoothToonFilter
import shaders.SphereFilter
import shaders.ToonFilter
import app.delay.DelayedTask
import tasks.FragmentTask
import androidx.camera.core.CameraSelector
import java.io.File
import java.util.concurrent.ExecutorService

class ShadersFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Wrapped context built lazily by ensureContextWrapper; getContext returns this instead of the
     * host context.
     */
    var themedContext: ContextWrapper? = null
    /**
     * Set from the host context when the wrapper is built; getContext consults it only when the
     * super context is null.
     */
    var contextReady = false
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully published instance
     * from any thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val lock = Any()
    /**
     * Both onAttach overloads can run on one attach; this flag makes sp get fetched only by the
     * first.
     */
    var injected = false
    /**
     * Lazy, so one binding and one root view are kept for the fragment's whole life, and
     * onCreateView returns the same root on every call.
     */
    val binding: FragmentShadersBinding by lazy { ShadersLambda(this, 1).invoke() as FragmentShadersBinding }
    /**
     * Runs the frame analyzer that bindCamera installs on the analysis use case.
     */
    val executor: ExecutorService by lazy(SchedulerProvider.executorInitializer)
    val auxExecutor by lazy(SchedulerProvider.auxExecutorInitializer)
    val viewModel: CameraViewModel by com.bumptech.glide.c_2.o(
        this,
        CameraViewModel::class,
        ViewModelSupplier(5, this),
        FragmentExtrasLambda(this, 15),
        ViewModelSupplier(6, this)
    )

    val backPressCallback: ShadersBackPressCallback by lazy { ShadersLambda(this, 0).invoke() as ShadersBackPressCallback }
    var mediaRecorder: MediaRecorder? = null
    /**
     * Must be assigned before cancelRecording, onPause or finishRecording(true) touch it while
     * recording, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var videoFile: File
    var orientationListener: DelayedTask? = null
    var timerJob: Job? = null
    var isRecording = false
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Assigned only in bindCamera; stopRecorder and applyFlashMode throw if it is read before a
     * camera was bound.
     */
    lateinit var camera: Camera
    lateinit var gpuImage: GpuImageHolder
    /**
     * Read by applyFilter and by finishRecording's navigation arguments, so it must be set before
     * either runs.
     */
    lateinit var filter: String
    var shaderBinding: OptionLayoutBinding? = null
    var timerStubInflated = false
    var cameraBinding: OptionLayoutBinding? = null
    var flashStubInflated = false
    var isPaused = false
    lateinit var sp: ApplicationScope
    /** The name of the current filter, as the filter observer stores it. */
    var filterName: String
        get() = filter
        set(value) {
            filter = value
        }
    lateinit var timeOptionLayoutBinding: OptionLayoutBinding
    lateinit var flashLayoutBinding: OptionLayoutBinding

    /**
     * Instance shortcut to the companion version, so callers holding the fragment need no
     * companion reference.
     */
    fun applyFlashMode() = applyFlashMode(this)

    companion object {
        const val DEFAULT_STATE = 0

        // Picks a filter by exact, case-sensitive name and viewModel.currentIndex, where index 1
        // to 3 raises the strength and any other index falls back to the level-1 value. For
        // example "Blur" at index 3 yields BlurFilter(2.5f), while "Blur" at index 0 yields
        // BlurFilter(1f). An unrecognised name uses DefaultFilter with the same three-level
        // pattern.
        fun applyFilter(fragment: ShadersFragment) {
            val singleFilter: GPUImageFilter = when (fragment.filter) {
                "Sketch" -> when (fragment.viewModel.currentIndex) {
                    1 -> SketchFilter(1f)
                    2 -> SketchFilter(2f)
                    3 -> SketchFilter(3f)
                    else -> SketchFilter(1f)
                }

                "Sphere" -> when (fragment.viewModel.currentIndex) {
                    1 -> SphereFilter(0.3f)
                    2 -> SphereFilter(0.4f)
                    3 -> SphereFilter(0.5f)
                    else -> SphereFilter(0.3f)
                }

                "Blur" -> when (fragment.viewModel.currentIndex) {
                    1 -> BlurFilter(1f)
                    2 -> BlurFilter(2f)
                    3 -> BlurFilter(2.5f)
                    else -> BlurFilter(1f)
                }

                "Toon" -> when (fragment.viewModel.currentIndex) {
                    1 -> ToonFilter(0.2f)
                    2 -> ToonFilter(0.5f)
                    3 -> ToonFilter(0.8f)
                    else -> ToonFilter(0.2f)
                }

                "Bulge" -> when (fragment.viewModel.currentIndex) {
                    1 -> BulgeFilter(0.5f)
                    2 -> BulgeFilter(0.8f)
                    3 -> BulgeFilter(1.1f)
                    else -> BulgeFilter(0.5f)
                }

                "Smooth Toon" -> when (fragment.viewModel.currentIndex) {
                    1 -> SmoothToonFilter(0.2f)
                    2 -> SmoothToonFilter(0.5f)
                    3 -> SmoothToonFilter(0.8f)
                    else -> SmoothToonFilter(0.2f)
                }

                else -> when (fragment.viewModel.currentIndex) {
                    1 -> DefaultFilter(0.3f)
                    2 -> DefaultFilter(0.4f)
                    3 -> DefaultFilter(0.5f)
                    else -> DefaultFilter(0.3f)
                }
            }
            // The filter is applied by applyFilterCoroutine on the IO dispatcher, off the caller's
            // thread.
            com.bumptech.glide.d_2.c0(fragment).launch(Dispatchers.IO) { fragment.applyFilterCoroutine(singleFilter) }
        }

        // Decides whether to run CameraUtils.runAsync on the bound camera from the flash mode
        // string. FLASH_ON and FLASH_ALWAYS_ON always trigger it, and FLASH_AUTO triggers it only
        // when FrameAnalyzer.reported is true. When pendingCount is 0 this also requires a
        // back-camera flash; otherwise the hasFlash result is not consulted. A null flash mode
        // matches none of the strings, so nothing runs.
        fun applyFlashMode(fragment: ShadersFragment) {
            val packageManager = fragment.binding.root.getContext().packageManager
            val context = fragment.binding.root.getContext()
            var hasFlash = CameraUtils.hasBackCameraFlash(packageManager, context)

            if (fragment.viewModel.pendingCount == 0) {
                if (hasFlash) {
                    if (fragment.viewModel.flashMode.value != "FLASH_ON" && fragment.viewModel.flashMode.value != "FLASH_ALWAYS_ON") {
                        if (fragment.viewModel.flashMode.value == "FLASH_AUTO" && FrameAnalyzer.reported) {
                            CameraUtils.runAsync(fragment.camera)
                        }
                    } else {
                        CameraUtils.runAsync(fragment.camera)
                    }
                }
            } else {
                if (fragment.viewModel.flashMode.value == "FLASH_ON" || fragment.viewModel.flashMode.value == "FLASH_ALWAYS_ON") {
                    CameraUtils.runAsync(fragment.camera)
                } else if (fragment.viewModel.flashMode.value == "FLASH_AUTO" && FrameAnalyzer.reported) {
                    CameraUtils.runAsync(fragment.camera)
                }
            }
        }
    }

    // Creates the component manager once, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Non-null here because the block above assigns it and nothing clears it.
        return componentManager!!.generatedComponent()
    }

    /**
     * While recording, this stops without saving, deletes the partial file and stays on the
     * screen. Otherwise it logs the exit and lets ExitDialogBottomSheet.showOnHome take over when
     * it returns true; when it returns false, it navigates to the home destination. Any throwable
     * along the way is only logged.
     */
    fun cancelRecording() {
        try {
            if (isRecording) {
                finishRecording(false)
                videoFile.delete()
                resetRecordingUi()
                return
            }
            Analytics.logEvent(this, "back_from_camera")
            if (ExitDialogBottomSheet.showOnHome(activity)) return
            val navController = NavHostFragment.findNavController(this)
            Analytics.navigate(navController, R.id.homeFragment, true)

        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    /**
     * Returns null only when the host context is null and contextReady is false; otherwise it
     * builds the wrapper on demand and returns it.
     */
    override fun getContext(): Context?  = if (super.getContext() == null && !contextReady) null else {
        ensureContextWrapper()
        themedContext
    }

    /**
     * Wraps the default factory with Hilt's fragment factory so injected view models can be
     * created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Hides both option stubs and clears their inflated flags, so the next toggle starts from the
     * collapsed state.
     */
    fun hideStubViews() {
        val timerStubView = binding.viewStubTimer
        AppUtils.hideView(timerStubView)
        timerStubInflated = false
        val flashStubView = binding.viewStubFlash
        AppUtils.hideView(flashStubView)
        flashStubInflated = false
    }

    /**
     * Switches to the recording layout: hides the pre-record controls and shows the duration text.
     * The capture view is hidden only when the parameter, which shadows the field of the same
     * name, is false. resetRecordingUi reverses these changes.
     */
    fun updateRecordingLayout(isRecording: Boolean) {
        val b = binding
        val speedControl = b.topButtonBeforeVideoStarts
        AppUtils.hideView(speedControl)
        val zoomControl = b.imageOrVideoModeParentLayout
        AppUtils.hideView(zoomControl)
        val controlBar = b.recentImage
        AppUtils.hideView(controlBar)
        val gallery = b.filterImage
        AppUtils.hideView(gallery)
        val modeSwitcher = b.btnSwitchCamera
        AppUtils.hideView(modeSwitcher)
        val filterButton = b.ivStopVideo
        AppUtils.hideView(filterButton)
        val edgePanel = b.tvVideoDuration
        AppUtils.showView(edgePanel)
        if (!isRecording) {
            val timerText = b.ivCaptureView
            AppUtils.hideView(timerText)

        }


    }

    /**
     * Maps currentIndex 1, 2 and 3 to labels 0.5x, 1x and 1.5x and to seek-bar progress 0, 1 and
     * 2, which is the index minus one. Any other index leaves the label and bar unchanged. The
     * listener is reinstalled on every call, including each onResume.
     */
    fun updateZoomControls() {
        when (viewModel.currentIndex) {
            1 -> {
                binding.levelValue.text = "0.5x"
                binding.levelSeekBar.progress = 0
            }

            2 -> {
                binding.levelValue.text = "1x"
                binding.levelSeekBar.progress = 1
            }

            3 -> {
                binding.levelValue.text = "1.5x"
                binding.levelSeekBar.progress = 2
            }
        }
        binding.levelSeekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(2, this))
    }

    // Wraps the host context once so injected views see the fragment's component.
    fun ensureContextWrapper() {
        if (themedContext == null) {
            val superContext = super.getContext()
            themedContext = FragmentComponentManager.createContextWrapper(superContext, this)
            // Computed from the host context each time the wrapper is first created.
            contextReady = com.bumptech.glide.c_2.z(super.getContext())
        }
    }

    /**
     * Turns the flash effect off and, if the lens has a flash unit, the torch too, then tears down
     * the recorder. It calls stop, reset and release in that order, as MediaRecorder's state
     * machine requires. stop throws when the recorder never started, which is why the callers of
     * this method catch throwables.
     */
    fun stopRecorder() {
        viewModel.setEffect("FLASH_OFF")
        val cameraHandle = camera
        val cameraControl = cameraHandle.cameraControl
        val cameraInfo = cameraHandle.cameraInfo
        if (cameraInfo.hasFlashUnit()) {
            cameraControl.enableTorch(false)
        }
        // Cleared before the recorder calls, so a throwing stop still leaves the fragment treating
        // recording as over.
        isRecording = false
        mediaRecorder?.stop()
        mediaRecorder?.reset()
        mediaRecorder?.release()
        // Dropping the reference means later calls find null and skip the recorder steps through
        // the safe calls.
        mediaRecorder = null
        // Also stops the task created in setMenuVisibility.
        orientationListener?.cancel()
    }

    /**
     * Builds the GPU renderer on the preview surface and sets flips and rotation from
     * pendingCount. bindCamera applies the same two settings pairs, so both places must change
     * together. Failures are logged and leave gpuImage possibly unassigned, which makes later
     * reads of it throw.
     */
    fun initGpuImage() {
        try {
            gpuImage = GpuImageHolder(binding.root.getContext())

            gpuImage.setSurfaceView(binding.previewSurface)

            if (viewModel.pendingCount == 0) {
                gpuImage.queue.flipHorizontal = false
                gpuImage.queue.flipVertical = true
                gpuImage.queue.rotation = 4
                gpuImage.queue.updateScaling()
            } else {
                gpuImage.queue.flipHorizontal = false
                gpuImage.queue.flipVertical = false
                gpuImage.queue.rotation = 2
                gpuImage.queue.updateScaling()
            }

            gpuImage.queue.scaleType = 2
            gpuImage.queue.runOnDraw(GpuImageCallback(gpuImage.queue, 23))
            gpuImage.requestRender()
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    /**
     * Shows the countdown view and runs onStart at once. It then launches countdown on a
     * main-dispatcher scope, which calls onFinish at its end. The job is kept in timerJob so it
     * can be cancelled.
     */
    fun startCountdown(seconds: Int, onStart: ShadersLambda, onFinish: ShadersLambda) {
        val countdownView = binding.timerView
        AppUtils.showView(countdownView)
        onStart.invoke()
        val scope = Analytics.createScope(Dispatchers.Main)
        val job = scope.launch { countdown(seconds, { onFinish.invoke() }, this@ShadersFragment, countdownView) }
        timerJob = job
    }


    /**
     * Restores the pre-recording layout: it zeroes the timer text and progress, shows the mode and
     * gallery controls, and hides the stop button, progress ring and duration text.
     */
    fun resetRecordingUi() {
        val b = binding
        val rootView = b.timerView
        rootView.setText("0")
        val recColor = b.timerView
        AppUtils.hideView(recColor)
        val timerText = b.topButtonsConstraint
        AppUtils.showView(timerText)
        val speedControl = b.topButtonBeforeVideoStarts
        AppUtils.showView(speedControl)
        val zoomControl = b.imageOrVideoModeParentLayout
        AppUtils.showView(zoomControl)
        val modeSwitcher = b.mBtnView
        AppUtils.showView(modeSwitcher)
        val controlBar = b.recentImage
        AppUtils.showView(controlBar)
        val gallery = b.filterImage
        AppUtils.showView(gallery)
        val timerStartText = b.ivCaptureView
        AppUtils.showView(timerStartText)
        val timerEndText = b.circularProgress
        timerEndText.setCurrentProgress(0.0)
        binding.tvVideoDuration.text = "00:00"
        val timerEndView = b.ivStopVideo
        AppUtils.hideView(timerEndView)
        AppUtils.hideView(timerEndText)
        val edgePanel = binding.tvVideoDuration
        AppUtils.hideView(edgePanel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        if (!injected) {
            injected = true
            // Both casts must hold for the Hilt component this fragment gets; otherwise a
            // ClassCastException ends the attach.
            val rootComponent = (generatedComponent() as ShadersFragmentComponent) as FragmentComponent
            sp = rootComponent.appComponent.spProvider.get() as ApplicationScope
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val fragmentActivity = getActivity()
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        fragmentActivity?.onBackPressedDispatcher?.addCallback(getViewLifecycleOwner(), backPressCallback)
        val progressView = binding.progressBar
        AppUtils.hideView(progressView)
        try {
            // initGpuImage catches its own errors as well, so this outer handler only logs
            // throwables raised outside them.
            initGpuImage()
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
        return binding.root
    }

    /**
     * Clones the inflater with the Hilt context wrapper so views inflated for this fragment can
     * reach its component.
     */
    override fun onGetLayoutInflater(bundle: Bundle?) : LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(bundle)
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }


    /**
     * An active recording is ended here. Against the 15000 maximum set in setMenuVisibility,
     * progress below 5000 is discarded and its file deleted, while anything longer is saved and
     * opens the viewer. For example, 4000 is dropped and 6000 is kept.
     */
    override fun onPause() {
        DebugUtils.debugMode = false
        if (isRecording) {
            if (binding.circularProgress.getProgress() < 5000) {
                finishRecording(false)
                videoFile.delete()
            } else {
                finishRecording(true)
            }
        }
        isPaused = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        updateZoomControls()
        // Picks the capture button icon for video or photo mode each time the screen resumes.
        if (viewModel.captureMode == CaptureMode.VIDEO) {
            binding.ivCaptureView.setImageResource(R.drawable.bg_btn_video)
        } else {
            binding.ivCaptureView.setImageResource(R.drawable.camera_straight)
        }

        Analytics.logEvent(this, "cam_fragment_on_resume")
    }

    /**
     * true shows the progress bar; false sets it to View.GONE, so it also takes no layout space.
     */
    fun setProgressVisible(visible: Boolean) {
        val progressView = binding.progressBar
        progressView.setVisibility(if (visible) 0 else 8)
    }

    /**
     * Does nothing until cameraProvider is set. Otherwise it reapplies the renderer orientation,
     * builds an analysis use case whose analyzer runs on executor, and binds it with this fragment
     * as lifecycle owner. A cameraFacing of 0 selects the back camera and any other value the
     * front one. Failures are logged and leave camera as it was.
     */
    fun bindCamera(cameraFacing: Int) {
        if (cameraProvider == null) return

        try {
            if (viewModel.pendingCount == 0) {
                gpuImage.queue.flipHorizontal = false
                gpuImage.queue.flipVertical = true
                gpuImage.queue.rotation = 4
                gpuImage.queue.updateScaling()
            } else {
                gpuImage.queue.flipHorizontal = false
                gpuImage.queue.flipVertical = false
                gpuImage.queue.rotation = 2
                gpuImage.queue.updateScaling()
            }

            val builder = AnalysisBuilder(1)
            builder.applyDefaults()
            val imageSurface = builder.build()
            imageSurface.setAnalyzer(executor, FragmentTask(this, 1))
            val cameraSelector = if (cameraFacing == 0) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA

            camera = cameraProvider?.bindToLifecycle(this, cameraSelector, imageSurface)!!

        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    /**
     * Stops the recorder and resets the layout even if stopping fails. When shouldSave is true, it
     * navigates to the video viewer with the file path, a shader flag and the current filter name.
     * When false it does nothing more, and the callers delete the file themselves.
     */
    fun finishRecording(shouldSave: Boolean) {
        try {
            setProgressVisible(true)
            stopRecorder()
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }

        resetRecordingUi()
        setProgressVisible(false)
        val edgePanel = binding.tvVideoDuration
        edgePanel.setText("00:00")
        AppUtils.hideView(edgePanel)

        if (shouldSave) {
            val videoPath = videoFile.absolutePath
            try {
                val progressIndicator = binding.progressBar
                progressIndicator.setVisibility(View.GONE)
                setProgressVisible(false)
                Analytics.logEvent(this, "video_cam_capture")

                val navController = NavHostFragment.findNavController(this)

                Analytics.navigateWithArgs(
                    navController,
                    R.id.homeFragment,
                    R.id.action_shadersFragment_to_videoViewFragment,
                    bundleOf(
                        "path" to videoPath,
                        "shader" to true,
                        "filter" to filter
                    ),
                    8
                )
            } catch (t: Throwable) {
                DebugUtils.logDebug(t.localizedMessage)
            }
            return
        }
    }

    /**
     * Resets both mode buttons to the same text color and zero tint, then highlights the button
     * for captureMode ordinal 0 or 1 with selectedColorCamMode. Any other ordinal leaves both
     * buttons unhighlighted.
     */
    fun updateCaptureModeColors() {
        binding.captureModeImageBtn.setTextColor(-1)
        binding.captureModeVideoBtn.setTextColor(-1)
        val leftButton = binding.captureModeImageBtn

        Analytics.setTint(leftButton, 0)
        val rightButton = binding.captureModeVideoBtn

        Analytics.setTint(rightButton, 0)

        when (viewModel.captureMode.ordinal) {
            0 -> {
                val leftButton = binding.captureModeImageBtn
                leftButton.setTextColor(resources.getColor(R.color.selectedColorCamMode, null))
                val leftButton2 = binding.captureModeImageBtn

                Analytics.setTint(leftButton2, resources.getColor(R.color.selectedColorCamMode, null))
            }
            1 -> {
                val rightButton = binding.captureModeVideoBtn
                rightButton.setTextColor(resources.getColor(R.color.selectedColorCamMode, null))
                val rightButton2 = binding.captureModeVideoBtn

                Analytics.setTint(rightButton2, resources.getColor(R.color.selectedColorCamMode, null))
            }
        }
    }

    /**
     * Acts as this screen's setup entry point. When the fragment is hidden or auto-rotate is on,
     * it only stops the recorder, logging the failure thrown if no camera or recorder exists yet.
     * When it becomes visible, it installs listeners, observers and the camera provider request.
     */
    override fun setMenuVisibility(visible: Boolean) {
        val isToBeVisible = visible.and(!SwipeCameraFilters.autoRotateEnabled)
        if (!(isToBeVisible)) {
            try {
                stopRecorder()
            } catch (t: Throwable) {
                DebugUtils.logDebug(t.localizedMessage)
            }
            return
        }
        binding.viewStubTimer.setOnInflateListener(ShadersInflateListener(this, 0))
        binding.viewStubFlash.setOnInflateListener(ShadersInflateListener(this, 1))
        viewModel
        sp.refresh()
        // Sets the scale that onPause's 5000 threshold is measured against.
        binding.circularProgress.setMaxProgress(15000.0)
        binding.circularProgress.setOnProgressChangeListener(FragmentTask(this, 3))
        updateCaptureModeColors()
        val imageView = binding.recentImage
        AppUtils.loadImageIntoView(imageView, sp)
        // Every time the screen becomes visible, the flash effect starts from off.
        viewModel.setEffect("FLASH_OFF")
        try {
            orientationListener = DelayedTask(ShaderUiObserver(this, 2), ShaderUiObserver(this, 3))
        } catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }

        // The provider is requested only while attached to an activity; its listener runs on the
        // main-thread executor.
        if (getActivity() != null) {
            val viewFinder = binding.root
            try {
                val providerFuture = ProcessCameraProvider.getInstance(viewFinder.getContext())
                providerFuture.addListener(com.applovin.mediation.adapters.a_2(3, this, providerFuture), ContextCompat.getMainExecutor(viewFinder.getContext()))
            } catch (t: Throwable) {
                DebugUtils.logDebug(t.localizedMessage)
            }
        }

        val captureButton = binding.filterImage
        Analytics.setOnClick(captureButton, ShadersLambda(this, 2))
        val modeSelector = binding.btnSwitchCamera
        Analytics.setOnClick(modeSelector, ShadersLambda(this, 3))
        binding.ivTimer.setOnClickListener(ShadersClickListener(this, 4))
        binding.ivFlash.setOnClickListener(ShadersClickListener(this, 5))
        binding.ivBack.setOnClickListener(ShadersClickListener(this, 6))
        binding.recentImage.setOnClickListener(ShadersClickListener(this, 7))
        val speedButton = binding.ivCaptureView

        Analytics.setOnClick(speedButton, ShadersLambda(this, 4))
        binding.captureModeImageBtn.setOnClickListener(ShadersClickListener(this, 8))
        binding.captureModeVideoBtn.setOnClickListener(ShadersClickListener(this, 9))
        binding.ivSettings.setOnClickListener(ShadersClickListener(this, 10))
        binding.ivStopVideo.setOnClickListener(ShadersClickListener(this, 11))
        // Observers are removed before re-adding, so repeated visibility changes don't stack
        // duplicate callbacks.
        viewModel.timerLiveData.removeObservers(getViewLifecycleOwner())
        viewModel.timerLiveData.observe(getViewLifecycleOwner(), LiveDataObserver(15, ShaderUiObserver(this, 0)))
        viewModel.filterLiveData.removeObservers(getViewLifecycleOwner())
        viewModel.filterLiveData.observe(getViewLifecycleOwner(), LiveDataObserver(15, ShaderUiObserver(this, 1)))
    }

    /**
     * Older overload that the framework also calls. The precondition throws IllegalStateException
     * if an existing wrapper belongs to a different activity, because a retained Hilt fragment
     * would keep a stale component.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val localContext = themedContext
        Preconditions.checkState(localContext == null || FragmentComponentManager.findActivity(localContext) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureContextWrapper()
        if (!injected) {
            injected = true
            val rootComponent = (generatedComponent() as ShadersFragmentComponent) as FragmentComponent
            sp = rootComponent.appComponent.spProvider.get() as ApplicationScope
        }
    }
}
