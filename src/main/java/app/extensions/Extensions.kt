/*
 * Kotlin extension wrappers that let the activity and its screens call the analytics.Analytics
 * helpers for child-view lookup, connectivity checks and guarded navigation, plus two visibility
 * toggles.
 */
package app.extensions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController

// Helpers of the host activity and its screens (package app.extensions).

/** The view with [id] among [rootView]'s children (ViewBindings.findChildViewById). */
fun findChildViewById(id: Int, rootView: View?): View? = analytics.Analytics.findChildViewById(id, rootView)

/** Whether the device has a network that reaches the internet. */
fun Context.isNetworkAvailable(): Boolean = analytics.Analytics.isNetworkAvailable(this)

/** Follows [actionId] with [args] only while [fromId] is the current destination. */
fun NavController.safeNavigate(fromId: Int, actionId: Int, args: Bundle? = null): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId, args)

fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * GONE, not INVISIBLE, so a hidden view also gives up its layout space; showView restores it with
 * VISIBLE.
 */
fun View.hideView() {
    visibility = View.GONE
}
