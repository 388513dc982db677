/*
 * Holds helpers for the waterfall screen: a permission check through analytics.Analytics and a
 * short entry animation on a View.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment

// Helpers of the waterfall screen (package app.util).

/** The camera permission is granted to this screen's context. */
fun Fragment.hasPermission(): Boolean {
    // A detached fragment has no context, so the answer is false.
    val context = context ?: return false
    return analytics.Analytics.checkPermission(context)
}

/** Fades the view in while it slides up a little (the title after a filter change). */
fun View.slideFade() {
    animate().cancel()
    alpha = 0f
    translationY = resources.displayMetrics.density * 8
    animate().alpha(1f).translationY(0f).setDuration(250L).start()
}
