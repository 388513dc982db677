/*
 * Builds one step of a scan effect from a single camera frame. It takes a bitmap from the
 * preview's TextureView, or converts the YUV image, and copies a strip of lineOffset pixels
 * starting at frameSize into the accumulated frameBitmap through mergeBitmaps. It then advances
 * frameSize until the strip reaches the frame edge, and at that point it calls releaseCamera on
 * the main thread. Each step is padded to at least lineSpeed milliseconds, queued to the video
 * encoder in VIDEO mode, and shown on screen. Each return closes imageProxy, which lets CameraX
 * deliver the next frame.
 */
package analyzer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.util.Log
import android.view.TextureView
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import app.camera.CameraUtils
import app.recording.VideoRecorder
import app.video2.CaptureMode
import app.video2.DebugUtils
import app.video2.FilterOrientation
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs once per analyzed frame; FrameAnalyzer creates a new instance for each frame and passes
 * itself, so the switched flag survives from one frame to the next.
 */
class AnalyzeFrameJob(
    private val controller: CameraRecordController,
    private val imageProxy: ImageProxy,
    private val analyzer: FrameAnalyzer
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val fragment = controller.fragment
        val viewFinder = controller.viewBinding.viewFinder
        var bitmap: Bitmap? = null

        // The TextureView route is taken only while the preview is streaming and its first child's
        // class is exactly TextureView; a subclass fails the javaClass comparison.
        if (viewFinder.previewStreamState.value == PreviewView.StreamState.STREAMING &&
            viewFinder.getChildAt(0).javaClass == TextureView::class.java
        ) {
            try {
                val textureView = viewFinder.getChildAt(0) as TextureView
                // Scaling to 480 wide and 640 tall matches the strip bounds used below: a full 480
                // width for VERTICAL and a full 640 height for HORIZONTAL.
                bitmap = textureView.getBitmap(480, 640)
            } catch (e: OutOfMemoryError) {
                z.d_2.H(scope, e)
            } catch (e: IllegalArgumentException) {
                z.d_2.H(scope, e)
            }
        } else if (imageProxy.format == ImageFormat.YUV_420_888) {
            // This route does not force the 480x640 size, so the strip arithmetic relies on the
            // converted size.
            bitmap = CameraUtils.rotate90(CameraUtils.convertYuvToBitmap(imageProxy.image, ConversionConfig.DEFAULT))

            if (fragment.uiViewModel.lensFacing == 0) {
                bitmap = CameraUtils.flipVertical(bitmap)
            }
        }

        // A null bitmap comes from a caught OutOfMemoryError or IllegalArgumentException, or from
        // an unsupported format; the frame is dropped and frameSize stays unchanged.
        if (bitmap == null) {
            imageProxy.close()
            return
        }

        // The scan line has reached the end of the frame in its direction
        if ((controller.frameSize >= 640 || CameraRecordController.warpDirection != FilterOrientation.VERTICAL) &&
            (controller.frameSize >= 480 || CameraRecordController.warpDirection != FilterOrientation.HORIZONTAL || fragment.uiViewModel.lensFacing != 0) &&
            (controller.frameSize >= 480 || CameraRecordController.warpDirection != FilterOrientation.HORIZONTAL || fragment.uiViewModel.lensFacing != 1)
        ) {
            // Reaching the edge ends the scan: releaseCamera, on the main thread, saves the photo
            // or stops the video being built.
            if (controller.isProcessing) {
                withContext(Dispatchers.Main) { controller.releaseCamera() }
            }
            // For example, VERTICAL with frameSize 640 stops here, while HORIZONTAL stops at 480.
            // The proxy is closed even after releaseCamera.
            imageProxy.close()
            return
        }

        if (!controller.isProcessing) {
            imageProxy.close()
            return
        }

        // The flag is set before starting, so later frames skip this block; with a null activity
        // it is still set, but no recording is started.
        if (controller.captureMode == CaptureMode.VIDEO && !controller.isRecordingVideo) {
            controller.isRecordingVideo = true
            Log.d("imageAnalyzer", "analyze: Video Encoder Started --------- 1 ")
            val activity = fragment.activity
            if (activity != null) {
                controller.recorder.startVideoCreation(
                    activity,
                    fragment.lifecycleScope,
                    File(controller.createVideoPath())
                )
            }
        }

        // Measures this frame's work so the delay below can pad it up to lineSpeed.
        val startTime = System.currentTimeMillis()

        if (controller.frameBitmap == null) {
            withContext(Dispatchers.Main) { controller.resetBitmaps() }
        }

        if (controller.frames == null) {
            controller.frames = ArrayList()
        }

        // The strip holds rows frameSize to frameSize+lineOffset. With frameSize 600 and
        // lineOffset 50 on a bitmap 640 high, the range runs past the end and createBitmap throws;
        // the fallback then takes the remaining 640-600 = 40 rows.
        if (CameraRecordController.warpDirection == FilterOrientation.VERTICAL) {
            try {
                controller.overlayBitmap = Bitmap.createBitmap(bitmap, 0, controller.frameSize, 480, controller.lineOffset)
            } catch (e: Exception) {
                // switched marks this strip as the last partial one, so frameSize is snapped to
                // the edge further down.
                analyzer.switched = true
                controller.overlayBitmap = Bitmap.createBitmap(bitmap, 0, controller.frameSize, 480, bitmap.height - controller.frameSize)
            }
        } else if (CameraRecordController.warpDirection == FilterOrientation.HORIZONTAL) {
            try {
                // The same as the vertical case, but taking columns frameSize to
                // frameSize+lineOffset across the full 640 height.
                controller.overlayBitmap = Bitmap.createBitmap(bitmap, controller.frameSize, 0, controller.lineOffset, 640)
            } catch (e: Exception) {
                analyzer.switched = true
                try {
                    controller.overlayBitmap = Bitmap.createBitmap(bitmap, controller.frameSize, 0, bitmap.width - controller.frameSize, 640)
                } catch (e2: Exception) {
                    // If even the remainder cannot be cut, overlayBitmap keeps whatever it held
                    // before.
                    z.d_2.H(scope, e2)
                }
            }
        }

        try {
            controller.frameBitmap = controller.mergeBitmaps(controller.frameBitmap, controller.overlayBitmap, controller.frameSize, CameraRecordController.warpDirection)
            controller.drawWarpLine(bitmap, CameraRecordController.warpDirection, controller.frameSize)
        } catch (e: Exception) {
            z.d_2.H(scope, e)
        }

        // On failure the camera bitmap itself is used, so the warp line is then drawn over the
        // live frame rather than a transparent layer.
        var blankBitmap: Bitmap = try {
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.TRANSPARENT) }
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
            bitmap
        }

        try {
            controller.drawWarpLine(blankBitmap, CameraRecordController.warpDirection, controller.frameSize)
        } catch (e: Exception) {
            z.d_2.H(scope, e)
        }

        if (analyzer.switched) {
            // Snapping to 640 or 480 makes the next frame meet the edge test and end the scan.
            // Otherwise frameSize grows by lineOffset, for example from 100 to 150.
            controller.frameSize = if (CameraRecordController.warpDirection == FilterOrientation.VERTICAL) 640 else 480
            analyzer.switched = false
        } else {
            controller.frameSize += controller.lineOffset
        }

        val delayTime = System.currentTimeMillis() - startTime
        // For example, with lineSpeed 100 and 30 ms of work, the job suspends for 70 ms. Because
        // the proxy is closed only at the end, this also holds back the next frame.
        if (delayTime < controller.lineSpeed) {
            try {
                withContext(Dispatchers.IO) { delay((controller.lineSpeed - delayTime).toLong()) }
            } catch (e: InterruptedException) {
                Log.i("Muxer_values_checker", "analyze: Excp: " + e.message)
                e.printStackTrace()
            } catch (e: Exception) {
                DebugUtils.logDebug(e)
            }
        }

        try {
            controller.frameBitmap?.let { frame ->
                if (controller.captureMode == CaptureMode.VIDEO) {
                    // The frame is added to the list from a launched coroutine, so it may land
                    // after queueFrame has already been called.
                    scope.launch {
                        controller.frames?.add(frame)
                    }
                    controller.recorder.mEncoder?.queueFrame(frame)
                }
            }
        } catch (e: Exception) {
            DebugUtils.logDebug(e)
        }

        // Views are touched only on Main; resultImageView shows the accumulated scan and
        // previewViewImageView shows the transparent layer with the line.
        withContext(Dispatchers.Main) {
            controller.viewBinding.resultImageView.setImageBitmap(controller.frameBitmap)
            controller.viewBinding.previewViewImageView.setImageBitmap(blankBitmap)
        }

        imageProxy.close()
    }
}
