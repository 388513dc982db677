/*
 * Collects camera helpers for frames, flash and recording. checkDarkness reads an Image's Y plane
 * to set the shared FrameAnalyzer.reported flag. convertYuvToBitmap packs the three planes into
 * one NV21 array and turns it into a Bitmap through a JPEG round trip, falling back to
 * nv21ToBitmap when decoding yields nothing. The legacy-camera flash helpers each read the
 * parameters, change the flash mode, write them back and restart the preview, while runAsync works
 * on a CameraX binding instead. Most device and camera calls catch failures and only log them,
 * whereas the bitmap transforms let exceptions reach the caller.
 */
package app.camera

import androidx.camera.core.Camera as CameraBinding

import app.paging.DispatchLambda

import app.waterfall.FrameAnalyzer

import app.video2.DebugUtils.logDebug

import app.recorder.CodecHolder

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.CamcorderProfile
import android.media.Image
import android.media.MediaRecorder
import android.os.Build
import android.widget.FrameLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.ByteArrayOutputStream
import java.io.File

object CameraUtils {

    /**
     * Check for darkness on the frame.
     * @param image of the frame.
     */
    fun checkDarkness(image: Image?) {
        // A null image fails at the !! below and is logged like any other error, leaving
        // FrameAnalyzer.reported unchanged.
        try {
            val yPlane = image!!.planes[0]
            val yBuffer = yPlane.buffer
            val yRowStride = yPlane.rowStride
            val vPixelStride = yPlane.pixelStride

            // Bytes per row divided by bytes per sample, e.g. row stride 1920 with pixel stride 1
            // gives 1920, so the loop sums the whole stride of each row rather than image.width.
            val width = yRowStride / vPixelStride
            // Loop through each row of Y
            var totalLuma: Long = 0
            var pixelCount = 0

            val yArray = ByteArray(width)
            val height = image.height
            var y = 0
            while (y < height) {
                yBuffer.position(y * yRowStride)
                // The last row can hold fewer bytes than the stride, so the read is capped at what
                // remains to avoid a BufferUnderflowException.
                val rowLength = minOf(width, yBuffer.remaining())
                yBuffer.get(yArray, 0, rowLength)

                var x = 0
                while (x < rowLength) {
                    // Masking reads the byte as unsigned, so a stored -56 counts as luma 200.
                    totalLuma += (yArray[x].toInt() and 0xFF)
                    pixelCount++
                    x++
                }
                y++
            }
            // With zero height pixelCount stays 0 and the division gives NaN; NaN <= 100 is false,
            // so such a frame counts as not dark.
            val avgLuma = totalLuma.toFloat() / pixelCount
            // An average of 100 or less on the 0–255 scale marks the frame dark: 90 sets reported
            // true, 101 sets it false.
            FrameAnalyzer.reported = avgLuma <= 100
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }//end of method checkDarkness


    fun enableAutoFlash(camera: Camera) {
        try {
            // The parameters object is a copy, so the new flash mode only applies once it is
            // assigned back to camera.parameters.
            val params = camera.parameters
            params.flashMode = Camera.Parameters.FLASH_MODE_AUTO
            camera.parameters = params
            camera.stopPreview()
            camera.startPreview()
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }//end of auto mode

    fun hasFlash(context: Context): Boolean {
        return try {
            // Only camera ID "1" is queried; a device without that ID throws
            // IllegalArgumentException, giving false, and a missing key also gives false through
            // the safe cast.
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val characteristics = manager.getCameraCharacteristics("1")
            characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) as? Boolean ?: false
        } catch (e: IllegalArgumentException) {
            false
        }
    }//end of flash available

    fun hasBackCameraFlash(
        packageManager: PackageManager,
        context: Context
    ): Boolean {
        return try {
            // Without any camera feature the method returns false without touching CameraManager.
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                val cm = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val cmLst = cm.cameraIdList
                for (id in cmLst) {
                    try {
                        val c = cm.getCameraCharacteristics(id)
                        // Returns the flash flag of the first camera whose lens faces the front;
                        // later cameras are not examined, and a null flag counts as false.
                        if (c.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                            return c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
                        }
                    } catch (e: Exception) {
                        logDebug(e)
                    }
                }
                // Reached when no camera reported a front-facing lens.
                return false
            } else {
                return false
            }
        } catch (e: Exception) {
            logDebug(e)
            false
        }
    }

    /**
     * Flip bitmap vertical.
     * @param bitmap to flip.
     * @return bitmap flipped.
     */
    fun flipVertical(bitmap: Bitmap?): Bitmap {
        val matrix = Matrix()
        // Scaling y by -1 mirrors top to bottom; createBitmap shifts the result back into place at
        // the original size, and filtering is on.
        matrix.preScale(1.0f, -1.0f)
        return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }//end of method flipVertical

    /**
     * Rotate bitmap 90.
     * @param src bitmap to rotate.
     * @return bitmap rotated.
     */
    fun rotate90(src: Bitmap): Bitmap {
        val matrix = Matrix()
        // A 90-degree clockwise rotation swaps the output size, so a 640x480 source yields a
        // 480x640 bitmap; no filtering is applied.
        matrix.setRotate(90.0f)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, false)
    }//end of method rotate


    suspend fun captureLayout(
        layout: FrameLayout,
        width: Int,
        height: Int,
        handler: suspend (Bitmap) -> Unit
    ) {
        try {
            // A zero or negative size, as for an unmeasured layout, falls back to 720 by 1280 so
            // createBitmap gets a valid size.
            val width2 = if (width <= 0) 720 else width
            val height2 = if (height <= 0) 1280 else height
            val bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layout.draw(canvas)
            // Failures inside the handler are caught below too, so this method never throws to its
            // caller.
            handler(bitmap)
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }

    fun recordVideo(output: File, dispatch: DispatchLambda) {
        // The chosen profile supplies only frame rate and bit rate; the video size stays fixed at
        // 720x1280.
        val profile: CamcorderProfile =
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
            } else {
                CamcorderProfile.get(CamcorderProfile.QUALITY_LOW)
            }
        val recorder = CodecHolder()
        try {
            recorder.apply {
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setVideoFrameRate(profile.videoFrameRate)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                setVideoEncodingBitRate(profile.videoBitRate)
                setVideoSize(720, 1280)
                // The File overload is used from API 26, the path string below that.
                if (Build.VERSION.SDK_INT >= 26) {
                    setOutputFile(output)
                } else {
                    setOutputFile(output.absolutePath)
                }
                setOnErrorListener(RecorderErrorListener(recorder))
                // The configured recorder and file are handed to dispatch; a failure during
                // configuration or dispatch is only logged.
                dispatch.invoke(recorder, output)
            }
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }


    /**
     * Convert YUV image to a bitmap.
     *
     * @param image to convert.
     * @return A bitmap with the image.
     */
    inline fun convertYuvToBitmap(
        image: Image?,
        onBuffersRead: () -> Unit
    ): Bitmap {
        // Planes 0, 1 and 2 are taken as Y, U and V; an image with fewer planes throws here.
        val planes = image!!.planes

        val yBuffer = planes[0].buffer
        val uBuffer = planes[1].buffer
        val vBuffer = planes[2].buffer

        val ySize = yBuffer.remaining()
        val uSize = uBuffer.remaining()
        val vSize = vBuffer.remaining()

        // NV21 order: Y, then V, then U
        val nv21 = ByteArray(ySize + uSize + vSize)
        // Each plane is copied from its position to its limit, which leaves every buffer fully
        // consumed before onBuffersRead runs.
        yBuffer.get(nv21, 0, ySize)
        vBuffer.get(nv21, ySize, vSize)
        uBuffer.get(nv21, ySize + vSize, uSize)

        onBuffersRead.invoke()

        val yuvImage = YuvImage(
            nv21,
            ImageFormat.NV21, image.width, image.height, null
        )

        val out = ByteArrayOutputStream()
        // Quality 75 of 100 over the full frame.
        yuvImage.compressToJpeg(
            Rect(0, 0, yuvImage.width, yuvImage.height),
            75,
            out
        )
        val jfif = out.toByteArray()
        // Where the platform has no JPEG encoder for YUV (compressToJpeg gives nothing), the NV21
        // bytes are converted directly.
        return BitmapFactory.decodeByteArray(jfif, 0, jfif.size)
            ?: nv21ToBitmap(nv21, image.width, image.height)
    }//end of method convertYuvToBitmap

    /**
     * NV21 (Y plane, then interleaved V/U at half resolution) to an ARGB bitmap, full-range BT.601
     * as a camera's JPEG path uses.
     */
    fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int): Bitmap {
        val argb = IntArray(width * height)
        val frameSize = width * height
        for (y in 0 until height) {
            // Chroma starts after the frameSize luma bytes, with one row of V/U pairs for every
            // two luma rows; for width 4 and height 2, frameSize is 8 and both rows use uvRow 8.
            val uvRow = frameSize + (y shr 1) * width
            for (x in 0 until width) {
                val luma = nv21[y * width + x].toInt() and 0xFF
                // Clearing the low bit makes neighbouring pixels share chroma: in that example x 2
                // and 3 both read V at 10 and U at 11.
                val uvIndex = uvRow + (x and 1.inv())
                // An index past the end reads -128, which masks to 128 and centres to 0, so the
                // pixel gets no colour: luma 100 stays 100/100/100.
                val v = (nv21.getOrElse(uvIndex) { -128 }.toInt() and 0xFF) - 128
                val u = (nv21.getOrElse(uvIndex + 1) { -128 }.toInt() and 0xFF) - 128
                // The float formulas can overshoot, so each channel is clamped; luma 250 with v
                // 100 gives about 390, stored as 255.
                val r = (luma + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (luma - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (luma + 1.772f * u).toInt().coerceIn(0, 255)
                // Fully opaque alpha, then red, green and blue from high byte to low.
                argb[y * width + x] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
    }

    fun disableFlash(camera: Camera) {
        try {
            val params = camera.parameters
            params.flashMode = Camera.Parameters.FLASH_MODE_OFF
            camera.parameters = params
            camera.stopPreview()
            camera.startPreview()
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }

    fun runAsync(cameraBinding: CameraBinding) {
        try {
            // A new scope is made on each call and not kept; the try covers only the launch, not
            // failures inside the coroutine.
            CoroutineScope(Dispatchers.Main).launch {
                cameraBinding.cameraControl.enableTorch(true)
            }
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }

    /**
     * Saves [bitmap] to the gallery folder off the main thread; [onSaved] gets the saved path
     * and is not called when nothing could be saved.
     */
    suspend fun saveBitmap(context: Context, bitmap: Bitmap, onSaved: suspend (String) -> Unit) {
        // The save runs on the IO dispatcher, and onSaved then runs back in the caller's context.
        val path = kotlinx.coroutines.withContext(Dispatchers.IO) { saveBitmapToGallery(context, bitmap) } ?: return
        onSaved(path)
    }

    /** Turns the legacy camera's flash off (disableFlash). */
    fun turnOffFlash(camera: Camera) = disableFlash(camera)

    fun enableTorch(camera: Camera) {
        try {
            val params = camera.parameters
            // Torch mode keeps the flash lit continuously, unlike auto mode.
            params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera.parameters = params
            camera.stopPreview()
            camera.startPreview()
        } catch (e: Throwable) {
            logDebug(e.localizedMessage)
        }
    }

}//end of class CameraUtils
