/*
 * Wraps a GPUImage and its renderer settings for a filter page. GpuImageHolder builds the GPUImage
 * and forwards the surface, filter and render requests; RenderQueue keeps rotation, flips, scale
 * type and the current frame and forwards them to the same GPUImage. Every forward is a null-safe
 * call, so without a GPUImage the values are still stored and nothing is drawn.
 */
package render

import android.content.Context
import android.graphics.Bitmap
import app.video2.DebugUtils
import jp.co.cyberagent.android.gpuimage.GLTextureView
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.util.Rotation

/**
 * The Shaders page's GPUImage: the chosen filter, the camera frames and the orientation go to a
 * GPUImage drawing on the page's GLTextureView. A device without OpenGL ES 2.0 has no GPUImage;
 * the holder then still keeps the filter, the last frame and the orientation it was given.
 */
class GpuImageHolder(context: Context) {
    /**
     * The exception is caught so construction still succeeds; its message is logged and every
     * later GPUImage call through this holder does nothing.
     */
    val gpuImage: GPUImage? = try {
        GPUImage(context)
    } catch (e: IllegalStateException) {
        DebugUtils.logDebug(e.localizedMessage)
        null
    }

    /** Orientation, scaling and draw queue of the renderer. */
    val queue = RenderQueue(this)

    /** The same renderer, as the page's tasks name it. */
    val renderer: RenderQueue
        get() = queue

    /** The filter last set. */
    var filter: GPUImageFilter = GPUImageFilter()
        private set

    fun setSurfaceView(view: GLTextureView) {
        gpuImage?.setGLTextureView(view)
    }

    fun setFilter(filter: GPUImageFilter) {
        this.filter = filter
        gpuImage?.setFilter(filter)
    }

    fun requestRender() {
        gpuImage?.requestRender()
    }
}

/**
 * Renderer settings with the ints the page uses: rotation 1..4 = NORMAL, 90, 180, 270 degrees;
 * scaleType 1 = CENTER_INSIDE, 2 = CENTER_CROP (0 leaves the default).
 */
class RenderQueue(val holder: GpuImageHolder) {
    var flipHorizontal = false
    var flipVertical = false
    var rotation = 0
    var scaleType = 0
        set(value) {
            field = value
            // Maps the 1-based int onto the enum's declaration order, so value 2 picks
            // values()[1]; 0 or an out-of-range value is stored but not applied.
            if (value in 1..GPUImage.ScaleType.values().size) {
                holder.gpuImage?.setScaleType(GPUImage.ScaleType.values()[value - 1])
            }
        }

    /** The frame last handed to the renderer. */
    var currentBitmap: Bitmap? = null
        private set

    /**
     * Uses the same 1-based mapping: rotation 3 picks Rotation.values()[2], while 0 and any
     * out-of-range value give NORMAL.
     */
    fun rotationValue(): Rotation =
        if (rotation in 1..Rotation.values().size) Rotation.values()[rotation - 1] else Rotation.NORMAL

    /** Applies rotation and flips to the renderer. */
    fun updateScaling() {
        holder.gpuImage?.setRotation(rotationValue(), flipHorizontal, flipVertical)
    }

    /**
     * Runs [runnable]; the renderer calls it makes (deleteImage, setImageBitmap) queue their GL
     * work for the next frame themselves.
     */
    fun runOnDraw(runnable: Runnable) {
        runnable.run()
    }

    fun deleteImage() {
        currentBitmap = null
        holder.gpuImage?.deleteImage()
    }

    fun setImageBitmap(bitmap: Bitmap, recycle: Boolean) {
        currentBitmap = bitmap
        // The bitmap is recorded before the null-safe call, so currentBitmap is kept even when no
        // GPUImage exists.
        holder.gpuImage?.renderer?.setImageBitmap(bitmap, recycle)
    }
}
