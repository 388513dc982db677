/*
 * A MediaRecorder subclass that fills its own input surface by drawing a view. start launches a
 * main-looper runnable that reposts itself; each run locks a hardware canvas on the recorder's
 * surface, draws targetView and posts the frame. stop, reset and release all end this loop before
 * calling the platform method. targetView may be swapped or cleared at any time, and frames are
 * skipped while it is null or has zero size.
 */
package app.recorder

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.View
import app.video2.DebugUtils

/**
 * MediaRecorder whose video comes from a view of the page: once started, [targetView] is drawn
 * (with a hardware canvas, so GL and texture views are included)
 * onto the recorder's input surface about 30 times a second until the recorder is stopped,
 * reset or released.
 */
@Suppress("DEPRECATION")
class CodecHolder : MediaRecorder() {
    var targetView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private var drawing = false

    private val drawFrame = object : Runnable {
        override fun run() {
            if (!drawing) return
            try {
                val view = targetView
                if (view != null && view.width > 0 && view.height > 0) {
                    // Errors from getting the surface or locking the canvas are caught below, so
                    // the loop keeps retrying on the next tick.
                    val surface = surface
                    val canvas = surface.lockHardwareCanvas()
                    try {
                        view.draw(canvas)
                    } finally {
                        surface.unlockCanvasAndPost(canvas)
                    }
                }
            } catch (e: Throwable) {
                DebugUtils.logDebug(e.localizedMessage)
            }
            // The runnable reposts even after a failure, so an error drops one frame instead of
            // stopping the loop.
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    override fun start() {
        // super.start runs first so the recorder is running before the first frame is drawn into
        // its surface.
        super.start()
        drawing = true
        handler.post(drawFrame)
    }

    override fun stop() {
        // Drawing stops before the platform call so no further frame is drawn into a surface that
        // is being torn down.
        stopDrawing()
        super.stop()
    }

    override fun reset() {
        stopDrawing()
        super.reset()
    }

    override fun release() {
        stopDrawing()
        super.release()
    }

    private fun stopDrawing() {
        drawing = false
        // Clearing the flag covers a run already in progress, and removing the callback drops the
        // pending one.
        handler.removeCallbacks(drawFrame)
    }

    companion object {
        /**
         * A 33 ms gap gives about 30 frames per second, and a little fewer in practice, because
         * the delay starts only after each frame is drawn.
         */
        const val FRAME_INTERVAL_MS = 33L
    }
}
