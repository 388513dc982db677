/*
 * Pairs a window with one of its views and builds, once, the insets controller that Buffers wraps.
 * Callers hide, show or set the behaviour of system bars through buffers, and configure hands off
 * to configureBuffersForward.
 */
package app.view

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.anim.configureBuffersForward

/**
 * The system bars of [window] (WindowInsetsControllerCompat for [view]): [buffers] hides or shows
 * bar types (1 status bars, 2 navigation bars) and sets how hidden bars come back (1 default,
 * 2 transient on a swipe).
 */
class WindowDecor(val window: Window, val view: View) {

    val buffers = Buffers(WindowCompat.getInsetsController(window, view))

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    fun configure() = configureBuffersForward()

    /**
     * A thin pass-through; its controller is fixed at construction.
     */
    class Buffers(val controller: WindowInsetsControllerCompat) {
        /** Hides the bars of [types] (WindowInsetsCompat.Type). */
        fun applyFlag(types: Int) = controller.hide(types)

        /** Shows the bars of [types] again. */
        fun revertFlag(types: Int) = controller.show(types)

        /** The behaviour of hidden bars (WindowInsetsControllerCompat.BEHAVIOR_*). */
        fun setMode(behavior: Int) {
            controller.systemBarsBehavior = behavior
        }
    }
}
