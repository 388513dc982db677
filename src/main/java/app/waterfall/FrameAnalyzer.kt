package app.waterfall

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.view.TextureView
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import app.databinding.WaterfallBinding
import app.camera.CameraUtils
import app.video2.DebugUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

/**
 * Waterfall video analyzer
 */
class FrameAnalyzer(
    val binding: WaterfallBinding,
    val fragment: WaterfallFragment
) : ImageAnalysis.Analyzer {

    companion object {
        @JvmField
        var reported = false
    }

    /**
     * This flag belongs to the analyzer instance, so the darkness check runs on the first frame
     * this analyzer sees.
     */
    var analyzed = false

    /**
     * Crops a slice out of the current camera frame, adds it to the fragment's frame buffer
     * and closes the image when it has been handled.
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        // Every path has to close image, because CameraX hands the analyzer no further frames
        // until the current one is closed.
        try {
            if (!analyzed) {
                // Run the lighting check only a single time
                CameraUtils.checkDarkness(image.image)
                // The check reads the Y plane to its end; rewinding it lets the conversion below
                // read the whole plane of this first frame.
                image.image?.planes?.get(0)?.buffer?.rewind()
                analyzed = true
            }

            // Preview view container
            val previewViewContainer: ViewGroup = binding.preview
            // Preview view
            val previewView = binding.preview

            // A streaming TextureView preview is read directly at the fragment's size; otherwise a
            // YUV_420_888 frame is converted and rotated. Any other format yields null.
            val rotate90 = if (previewView.previewStreamState.value == PreviewView.StreamState.STREAMING &&
                previewViewContainer.getChildAt(0).javaClass == TextureView::class.java) {
                val bitmap = (previewViewContainer.getChildAt(0) as TextureView).getBitmap(fragment.width, fragment.height)
                binding.previewCapture.setImageBitmap(bitmap)
                bitmap
            } else if (image.format == ImageFormat.YUV_420_888) {
                var bitmap = CameraUtils.rotate90(CameraUtils.convertYuvToBitmap(image.image) { image.close() })
                // Frames from cameraFacing 0 are also flipped vertically after rotation.
                if (fragment.viewModel.cameraFacing == 0) {
                    bitmap = CameraUtils.flipVertical(bitmap)
                }
                image.close()
                bitmap
            } else null

            if (rotate90 != null) {
                // A failure here is only logged; previewBitmap then stays null and compositing
                // below is skipped.
                try {
                    // If the preview bitmap is not initialized, create it
                    if (fragment.previewBitmap == null) {
                        fragment.createPreviewBitmap()
                    }
                } catch (exception: Throwable) {
                    DebugUtils.logDebug(exception.localizedMessage)
                }

                // Create a new bitmap with the cropped image
                val croppedBitmap = when (fragment.scanMode) {
                    "Waterfall" -> {
                        // This is a full-width band sliceSize rows tall, starting at mid height;
                        // for example, height 1920 and sliceSize 4 give rows 960 to 963.
                        Bitmap.createBitmap(
                            rotate90,
                            0,
                            rotate90.height / 2,
                            fragment.width,
                            fragment.sliceSize
                        )
                    }
                    else -> {
                        // This is a column sliceSize pixels wide, starting at half the fragment
                        // width and spanning the full height.
                        Bitmap.createBitmap(
                            rotate90,
                            fragment.width / 2,
                            0,
                            fragment.sliceSize,
                            rotate90.height
                        )
                    }
                }

                // Add the croppedBitmap to the frame buffer at the first index
                fragment.frameBuffer.add(0, croppedBitmap)

                // The new slice sits at index 0, so the buffer runs newest first.
                if (fragment.scanMode != "Waterfall") {
                    val previewBitmap = fragment.previewBitmap
                    if (previewBitmap != null) {
                        fragment.compositeFramesHorizontal(previewBitmap)
                    }
                } else {
                    // Check if the preview bitmap is not null, then create the bitmap from the composite frames vertically
                    val previewBitmap = fragment.previewBitmap
                    if (previewBitmap != null) {
                        fragment.compositeFramesVertical(previewBitmap)
                    }

                    // Show the cropped slice
                    binding.slicePreview.setImageBitmap(croppedBitmap)
                }
            } else {
                // No bitmap was produced, so the frame is released and skipped.
                image.close()
                return
            }
        } catch (exception: Exception) {
            // A crop region outside the bitmap throws and lands here; the image is still closed
            // below.
            DebugUtils.logDebug(exception)
        }
        image.close()
    }
}
