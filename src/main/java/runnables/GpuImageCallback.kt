/*
 * A Runnable that applies one image change to a RenderQueue when it runs.
 */
package runnables

import android.graphics.Bitmap
import render.RenderQueue

/**
 * Renderer steps of the Shaders page, queued with RenderQueue.runOnDraw: kind 3 shows [bitmap]
 * (recycling it afterwards when [recycle]), kind 23 drops the current image.
 */
class GpuImageCallback(
    val queue: RenderQueue,
    val bitmap: Bitmap?,
    val recycle: Boolean,
    val kind: Int,
) : Runnable {
    constructor(queue: RenderQueue, kind: Int) : this(queue, null, false, kind)

    override fun run() {
        when (kind) {
            // Only kind 3 shows a bitmap, and a null bitmap makes it do nothing; every other kind,
            // not just 23, deletes the image.
            3 -> bitmap?.let { queue.setImageBitmap(it, recycle) }
            else -> queue.deleteImage()
        }
    }
}
