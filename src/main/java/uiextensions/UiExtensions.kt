package uiextensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

// Helpers of the camera screen (package uiextensions).

/** Logs [event] for this screen. */
fun Fragment.logEvent(event: String) = analytics.Analytics.logEvent(this, event)

/** Follows [actionId] only while [fromId] is the current destination. */
fun NavController.navigateUp(fromId: Int, actionId: Int): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId)

/** Runs [action] when the view is tapped. */
fun View.onTouch(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Fills the view's background with [color]. */
fun View.setBackground(color: Int) {
    setBackgroundColor(color)
}
