/*
 * Screen helpers for the camera-effect screens. Most forward to analytics.Analytics, while
 * popBackStackSafe and setClickWithDelay are implemented here.
 */
package helpers

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.io.File

// Screen helpers of the camera-effect screens (package helpers).

/** The folder recordings are saved in (Movies/My Warps). */
fun getOutputDir(): File = analytics.Analytics.outputDirectory()

/** Logs [event] for this screen. */
fun Fragment.logEvent(event: String) = analytics.Analytics.logEvent(this, event)

/** Follows [actionId] with [args] only while [fromId] is the current destination. */
fun NavController.navigateSafe(fromId: Int, actionId: Int, args: Bundle? = null): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId, args)

/** Pops the back stack to [destId] ([inclusive]: it too) when it is on the stack. */
fun NavController.popBackStackSafe(destId: Int, inclusive: Boolean): Boolean = try {
    // popBackStack returns false when nothing was popped. An IllegalArgumentException from it is
    // reported as false too.
    popBackStack(destId, inclusive)
} catch (e: IllegalArgumentException) {
    false
}

/** Runs [action] on a click, ignoring clicks within 600 ms of the last one. */
fun View.setClickWithDelay(action: () -> Unit) {
    // last lives in this listener's closure, so each view debounces on its own. Calling
    // setClickWithDelay again starts a fresh listener.
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // last == 0 lets the first click through. Ignored clicks do not move last. For example,
        // with clicks at 1000, 1400 and 1700 ms, the 1400 click is dropped (400 < 600) and the
        // 1700 click runs (700 since 1000).
        if (last == 0L || now - last >= 600L) {
            last = now
            action()
        }
    }
}

/** Tints the mode tab's icon with [color]; 0 removes the tint. */
fun View.setIndicatorColor(color: Int) = analytics.Analytics.setTint(this, color)

/** Writes caught errors to the log. */
object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable?) {
        // Falls back to the word "error" when the throwable or its message is null.
        Log.e("ErrorLogger", e?.localizedMessage ?: "error", e)
    }
}
