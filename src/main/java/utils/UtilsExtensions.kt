/*
 * Top-level helpers for the screens. Most forward to the shared Analytics object, while logging,
 * the permission check, visibility and thumbnail loading are done here.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.video2.ApplicationScope
import app.video2.LoadThumbnail
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Event, network, view and logging helpers of the screens (package utils).

/** Logs [event] for the screen or view [owner]. */
fun logEvent(owner: Any?, event: String) = analytics.Analytics.logEvent(owner, event)

/** Logs [event] for this screen. */
fun Fragment.logEvent(event: String) = analytics.Analytics.logEvent(this, event)

/** Writes [message] to the debug log (tag "find", as DebugUtils). */
fun logDebug(message: String?) {
    // A null message is written as the text null.
    Log.d("find", message ?: "null")
}

/** Writes this message to the debug log. */
@JvmName("logDebugReceiver")
fun String?.logDebug() = utils.logDebug(this)

/**
 * Asks Analytics whether a network is usable, given the owner.
 */
fun isOnline(owner: Any?): Boolean = analytics.Analytics.isNetworkAvailable(owner)

/**
 * The same check, with this context as the owner.
 */
fun Context.isConnected(): Boolean = analytics.Analytics.isNetworkAvailable(this)

/** The fragment is added to a live activity. */
fun Fragment.isAttached(): Boolean = analytics.Analytics.isAttached(this)

/** The camera and media-read permissions are granted. */
fun MainActivity.isAccessGranted(): Boolean {
    // From API 33, reading images needs the per-media permission, so that permission is checked
    // there and the storage permission on older versions.
    val media = if (android.os.Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE
    // Both must be granted; camera granted with media denied gives false.
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(this, media) == PackageManager.PERMISSION_GRANTED
}

/** There is room to save a capture. */
fun canCapture(): Boolean = analytics.Analytics.hasEnoughStorage()

fun String?.parseColorOrNull(): Int? = analytics.Analytics.parseColorOrNull(this)

fun View.visible() {
    visibility = View.VISIBLE
}

/** The child of [rootView] with [id], typed by the caller. */
@Suppress("UNCHECKED_CAST")
fun <T : View> findChildView(id: Int, rootView: View?): T? =
    analytics.Analytics.findChildViewById(id, rootView) as T?

/** Shows the last saved photo or video (or the placeholder) in this view. */
fun ImageView.loadImageIntoView(scope: ApplicationScope) {
    val view = this
    // Each call makes a fresh main-thread scope that no screen owns, and the thumbnail task runs
    // with the launched coroutine as its scope.
    MainScope().launch {
        LoadThumbnail(scope, view, null).invoke(this, null)
    }
}
