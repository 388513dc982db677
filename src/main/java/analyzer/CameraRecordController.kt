package analyzer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.ui.camera.CameraFragment
import databinding.ScanLayoutBinding
import app.anim.showView
import app.task.TaskRunnable
import app.video2.CaptureMode
import app.video2.DebugUtils
import app.video2.FilterOrientation
import app.recording.VideoRecorder
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import B.L_2
import B.O_2
import y.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraRecordController(
    val viewBinding: ScanLayoutBinding, val fragment: CameraFragment
) {
    constructor(fragment: CameraFragment) : this(fragment.binding, fragment)

    var frameBitmap: Bitmap? = null
    var frames: ArrayList<Bitmap>? = null

    var cameraProvider: ProcessCameraProvider? = null
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    var preview: Preview? = null

    var frameMode: Int = 2
    var frameSize: Int = 0
    /**
     * reset() restores this to 3 and frameMode to 2.
     */
    var lineOffset: Int = 3
    var overlayBitmap: Bitmap? = null
    var isProcessing: Boolean = false
    var isCapturing: Boolean = false
    var captureMode: CaptureMode = CaptureMode.PHOTO
    var isRecordingVideo: Boolean = false
    val recorder: VideoRecorder by lazy {
        VideoRecorder { path: String -> showRecordedVideo(path) }
    }
    var videoPath: String = ""

    /** The scanned image of the last finished photo scan, read by SaveImageJob. */
    var lastResult: Bitmap? = null
    var timerCount: Int = 0
    var cameraSelector: ArrayList<Any>? = null
    var useCases: ArrayList<Any>? = null
    @set:JvmName("setProgressVisibleFlag")
    var progressVisible: Boolean = false
    /** Line speed 1..3 of the scan page. */
    val lineSpeed: Int get() = CameraFragment.lineSpeed
    val currentVideoPath: String get() = videoPath

    init {
        lineOffset = 3
        frameMode = 2
        captureMode = CaptureMode.PHOTO
    }

    /**
     * Bind camera use cases including PREVIEW and ANALYSIS.
     */
    @SuppressLint("RestrictedApi")
    fun bindCamera(
        cameraProvider: ProcessCameraProvider?, index: Int, callBack: () -> Unit
    ) {
        val safeContext = viewBinding
        try {
            // Clears earlier bindings so the use cases below can be bound again, for example when
            // index selects another lens.
            cameraProvider?.unbindAll()

            preview = Preview.Builder().setTargetResolution(Size(SAMPLE_WIDTH, SAMPLE_HEIGHT)).build()

            try {
                // If this fails, the previous videoConfig is kept and used for binding.
                videoConfig = CameraSelector.Builder().requireLensFacing(index).build()
            } catch (e: IllegalArgumentException) {
                DebugUtils.logDebug(e)
            }

            val builder = d_2(1)
            val analysisConfig = builder.c
            analysisConfig.o(O_2.a8, Size(SAMPLE_WIDTH, SAMPLE_HEIGHT))
            builder.d()
            analysisConfig.o(L_2.d, 6)

            imageAnalysis = builder.b()

            // The analyzer runs on the main executor, so each frame is handled on the UI thread.
            imageAnalysis?.setAnalyzer(
                ContextCompat.getMainExecutor(safeContext.root.context), FrameAnalyzer(this)
            )
            // preview was assigned above in this try, so the !! cannot fail here.
            preview!!.setSurfaceProvider(safeContext.previewView.surfaceProvider)
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
            return
        }
        try {
            try {
                // An IllegalArgumentException from this first bind is logged and binding
                // continues. A null videoConfig makes the !! throw, which the outer catch logs,
                // and callBack is then skipped.
                boundCamera =
                    cameraProvider?.bindToLifecycle(fragment, videoConfig!!, preview)
            } catch (e: IllegalArgumentException) {
                DebugUtils.logDebug(e)
            }

            cameraProvider?.bindToLifecycle(
                this.fragment, videoConfig!!, imageAnalysis, preview
            )

            // Post process
            updateLineOffset()
            // Reached only when both binds finished without an uncaught exception.
            callBack()
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
        }
    }

    /**
     * Draws a warp line on the provided bitmap based on the warp direction.
     *
     * @param bitmap The bitmap on which the line will be drawn.
     * @param warp_directionORTYPE The direction of the warp line (horizontal or vertical).
     * @param lineOffset The offset for the starting point of the line.
     */
    fun drawWarpLine(
        bitmap: Bitmap, warp_directionORTYPE: FilterOrientation, lineOffset: Int
    ) {
        try {
            val canvas = Canvas(bitmap)

            val paint = Paint()

            paint.apply {
                strokeWidth = 6f
                color = Color.parseColor("#1CD894")
            }

            if (warp_directionORTYPE == FilterOrientation.VERTICAL) {
                // The line sits one step ahead of the passed offset. With lineOffset 100 and
                // this.lineOffset 24, it is drawn at 124.
                val startY = lineOffset + this.lineOffset
                canvas.drawLine(
                    0f, startY.toFloat(), bitmap.width.toFloat(), startY.toFloat(), paint
                )
            } else if (warp_directionORTYPE == FilterOrientation.HORIZONTAL) {
                val startX = lineOffset + this.lineOffset
                canvas.drawLine(
                    startX.toFloat(), 0f, startX.toFloat(), bitmap.height.toFloat(), paint
                )
            }
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * Initialize camera provider and the analysis use case.
     */
    fun setupCamera() {
        val thisFragment = fragment
        try {
            // Get CameraProvider instance asynchronously
            cameraProviderFuture = thisFragment.context?.let {
                ProcessCameraProvider.getInstance(it)
            }

            // Initialize the analysis use case
            val builder = d_2(1)
            val analysisConfig = builder.c
            analysisConfig.o(O_2.a8, Size(SAMPLE_WIDTH, SAMPLE_HEIGHT))
            builder.d()
            analysisConfig.o(L_2.d, 6)

            val analysis = builder.b()
            imageAnalysis = analysis

            // Set the analyzer for real-time processing
            thisFragment.context?.let { ContextCompat.getMainExecutor(it) }?.let {
                analysis.setAnalyzer(it, FrameAnalyzer(this))
            }

            // Listen for the CameraProvider to become ready
            thisFragment.context?.let { ContextCompat.getMainExecutor(it) }?.let {
                cameraProviderFuture!!.addListener(TaskRunnable(this, 9), it)
            }
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * Resets loop bitmap and progress bar.
     */
    fun resetBitmaps() {
        val thisViewBinding = viewBinding // Store for better readability
        try {
            // Clear the previous bitmap
            frameBitmap = Bitmap.createBitmap(SAMPLE_WIDTH, SAMPLE_HEIGHT, Bitmap.Config.ARGB_8888)
            // Color 0 makes every pixel fully transparent.
            frameBitmap?.eraseColor(0)
            thisViewBinding.warpImageView.setImageBitmap(frameBitmap)
            // Reset the bitmap to the overlay view
            thisViewBinding.overlayView.setImageBitmap(frameBitmap)
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * Update Line Offset according to warp direction
     */
    fun updateLineOffset() {
        try {
            // Calculate line offset based on warp direction and frame size
            if (warpDirection == FilterOrientation.VERTICAL) {
                lineOffset = (SAMPLE_WIDTH * CameraFragment.lineSpeed) / 100
            }
            if (warpDirection == FilterOrientation.HORIZONTAL) {
                // Calculate line offset for horizontal warp
                lineOffset = (SAMPLE_HEIGHT * CameraFragment.lineSpeed) / 100
            }
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
        }
    }

    /**
     * Shows or hides the progress bar
     */
    fun setProgressVisible(visible: Boolean) {
        viewBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Release camera and reset camera related stuff
     */
    fun releaseCamera() {
        isProcessing = false
        isCapturing = false

        when {
            // The first branch runs only when frameSize equals SAMPLE_HEIGHT (640) in VERTICAL
            // mode or SAMPLE_WIDTH (480) in HORIZONTAL mode. Any other size goes to the else
            // branch.
            frameSize == SAMPLE_HEIGHT && warpDirection == FilterOrientation.VERTICAL || frameSize == SAMPLE_WIDTH && warpDirection == FilterOrientation.HORIZONTAL -> {
                if (isRecordingVideo && captureMode == CaptureMode.VIDEO) {
                    isRecordingVideo = false
                    recorder.stopVideoCreation()
                    frameSize = 0
                    frameBitmap = null
                    frames = null
                    resetBitmaps()
                    fragment.hidePreviewViews()
                    isProcessing = false
                    fragment.binding.allActionsGroup.showView()
                    if (isRecordingVideo) {
                        isRecordingVideo = false
                        recorder.abortEncoding()
                    }
                    setProgressVisible(true)
                } else {
                    // Kept for the save: frameBitmap is cleared below before the IO job reads it.
                    lastResult = frameBitmap
                    // onCaptureFinished runs on an IO thread, not on the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        fragment.onCaptureFinished()
                    }
                }
            }

            else -> {
                fragment.hidePreviewViews()
                if (isRecordingVideo) {
                    isRecordingVideo = false
                    recorder.abortEncoding()
                }
            }

        }
        isProcessing = false
        isRecordingVideo = false
        fragment.binding.allActionsGroup.showView()
        if (isRecordingVideo) {
            recorder.abortEncoding()
            isRecordingVideo = false
            setProgressVisible(true)
        }
        // resetBitmaps below assigns a fresh blank bitmap, so frameBitmap is non-null again after
        // this unless createBitmap throws.
        frameSize = 0
        frameBitmap = null
        frames = null
        resetBitmaps()
        fragment.hidePreviewViews()
        isProcessing = false
        fragment.binding.allActionsGroup.showView()
        if (isRecordingVideo) {
            isRecordingVideo = false
            recorder.abortEncoding()
        }
    }

    /**
     * The encoder wrote the scan's video to [path]: the camera state keeps it and the preview screen
     * opens with it (HideProgressJob).
     */
    fun showRecordedVideo(path: String) {
        fragment.viewModel.setVideoPath(path)
        analytics.Analytics.logEvent(fragment, "video_cam_capture")
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            HideProgressJob(this@CameraRecordController)(this)
        }
    }

    /**
     * Creates a file path for saving the video.
     * @return The file path as a string.
     */
    fun createVideoPath(): String {
        videoPath = ""
        // Create a new file with a timestamp in the video directory
        val file = java.io.File(
            com.example.timewarpscan.utils.Utils.videoDirectory,
            "video${System.currentTimeMillis()}.mp4"
        )

        // Assign the path of the file to videoPath
        videoPath = file.absolutePath

        Log.d("", "getVideoPath: called \n currentVideoPath = $videoPath")

        return videoPath
    }

    /**
     * Resets all camera-related settings, clears video data, and optionally the image data queue,
     * sets up the camera, resets bitmaps, and sets the analyzer.
     *
     * @param resetQueue Specifies whether to clear the image data queue and create a new one.
     * @param deleteVideoData Specifies whether to delete the existing video data.
     */
    fun reset(
        resetQueue: Boolean = true, deleteVideoData: Boolean = false
    ) {
        try {
            // region: created for cleaning purpose
            cameraProvider?.unbindAll()
            frameBitmap = null
            frames?.clear()
            boundCamera = null
            cameraProvider = null
            videoConfig = null
            imageAnalysis = null
            cameraProviderFuture = null
            preview = null
            overlayBitmap = null
            lineOffset = 3
            frameMode = 2
            frameSize = 0
            isProcessing = false
            isCapturing = false
            // frameSize is already 0 here, which never equals 480 or 640. releaseCamera therefore
            // always takes its else branch when called from reset.
            releaseCamera()
            isRecordingVideo = false
            recorder.abortEncoding()
            recorder.stopVideoCreation()

            // endregion

            // region :changeable
            if (deleteVideoData) {
                val file = java.io.File(videoPath)
                // The result of delete() is ignored.
                file.delete()
            }
            // With resetQueue false, frames stays null because releaseCamera above cleared it.
            if (resetQueue) {
                resetBitmaps()
                setupCamera()
                frames = ArrayList()
            }

            // endregion

        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * Merges two bitmaps vertically or horizontally based on the warp direction.
     *
     * @param originalBitmap The original bitmap.
     * @param newFrame The new frame bitmap.
     * @param lineOffset The offset for positioning the new frame.
     * @param warp_directionORTYPE The warp direction (vertical or horizontal).
     * @return The merged bitmap.
     * @throws NullPointerException If the original bitmap is null.
     */
    fun mergeBitmaps(
        originalBitmap: Bitmap?,
        newFrame: Bitmap?,
        lineOffset: Int,
        warp_directionORTYPE: FilterOrientation
    ): Bitmap {
        // Creating a matrix to flip the bitmaps vertically
        val matrix = Matrix().apply {
            preScale(1f, -1f)
        }
        // Creating a new bitmap to hold the merged result
        val mergedBitmap = android.graphics.Bitmap.createBitmap(
            originalBitmap!!.width, originalBitmap.height, originalBitmap.config ?: Bitmap.Config.ARGB_8888
        )
        // Creating a canvas to draw on the merged bitmap
        val canvas = Canvas(mergedBitmap)
        // Creating a paint object for drawing
        val paint = Paint()
        // Drawing the original bitmap onto the canvas
        canvas.drawBitmap(originalBitmap, Matrix(), paint)
        // If the warp direction is vertical, draw the new frame at the vertical line offset

            if (warp_directionORTYPE == FilterOrientation.VERTICAL) {
                // The frame's top edge goes at y = lineOffset, for example 24. Pixels past the
                // bottom edge are clipped.
                canvas.drawBitmap(newFrame!!, 0f, lineOffset.toFloat(), paint)
            }

        // If the warp direction is horizontal, draw the new frame at the horizontal line offset
        if (warp_directionORTYPE == FilterOrientation.HORIZONTAL) {
            canvas.drawBitmap(
                newFrame!!, lineOffset.toFloat(), 0f, paint
            )
        }
        return mergedBitmap
    }

    /**
     * These members are shared by every controller instance.
     */
    companion object {
        /**
         * Portrait size used for the preview target, the analysis and every frame bitmap.
         */
        private const val SAMPLE_WIDTH = 480
        private const val SAMPLE_HEIGHT = 640

        var boundCamera: Camera? = null
        var videoConfig: CameraSelector? = null
        var imageAnalysis: ImageAnalysis? = null
        var warpDirection = FilterOrientation.HORIZONTAL
        var captureStatus: Int = 0
        val cameraBinding: Camera? get() = boundCamera
    }
}
