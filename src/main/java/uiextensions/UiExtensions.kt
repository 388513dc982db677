/*
 * Camera-screen extensions that forward to the shared Analytics helpers, plus helpers for view
 * clicks and outlines.
 */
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
    // Fires on a completed click, not on each touch event, and replaces any earlier click
    // listener.
    setOnClickListener { action() }
}

/** Outlines the view in [color] (transparent clears the mark); the fill stays clear, so its text stays readable. */
fun View.setBackground(color: Int) {
    background = android.graphics.drawable.GradientDrawable().apply {
        // Stroke width and corner radius are in dp scaled by density; at density 3, 2 dp becomes 6
        // px and the radius 24 px. The previous background is replaced.
        setStroke((2 * resources.displayMetrics.density).toInt(), color)
        cornerRadius = 8 * resources.displayMetrics.density
    }
}
