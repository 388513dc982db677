/*
 * Screen helpers for the waterfall and preview screens. Most forward to analytics.Analytics, while
 * back-stack popping and file Uris are handled here.
 */
package o6

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

// Screen helpers of the waterfall and preview screens (package o6).

/** Logs [event] for this screen. */
fun Fragment.logEvent(event: String) = analytics.Analytics.logEvent(this, event)

/** Runs [action] on a click, ignoring clicks within 600 ms of the last one. */
fun View.setSafeClickListener(action: () -> Any?) = analytics.Analytics.setSafeClickListener(this, action)

/** Follows [actionId] with [args] only while [fromId] is the current destination. */
fun NavController.navigateSafe(fromId: Int, actionId: Int, args: Bundle? = null): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId, args)

/** Pops the back stack to [destId] ([inclusive]: it too) when it is on the stack. */
fun NavController.popBackStackSafe(destId: Int, inclusive: Boolean): Boolean = try {
    // Returns false when nothing was popped, and also when popBackStack throws
    // IllegalArgumentException.
    popBackStack(destId, inclusive)
} catch (e: IllegalArgumentException) {
    false
}

/** Tints the mode tab with [color]; 0 removes the tint. */
fun View.setTintColor(color: Int) = analytics.Analytics.setTint(this, color)

/** A content Uri of [file] from the app's FileProvider, or a file Uri when the provider cannot serve it. */
fun android.content.Context.uriForFile(file: java.io.File): android.net.Uri? = try {
    // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the provider's
    // configured paths. That case falls back to a plain file Uri.
    androidx.core.content.FileProvider.getUriForFile(this, app.video2.ApplicationScope.FILE_PROVIDER, file)
} catch (e: IllegalArgumentException) {
    android.net.Uri.fromFile(file)
}
