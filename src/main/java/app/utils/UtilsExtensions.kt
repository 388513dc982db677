/*
 * Holds top-level shortcuts for the camera-effect screens: most forward straight to
 * analytics.Analytics, while isImageFile and exportFiles carry their own logic. logEvent and
 * trackEvent do the same thing, as do navigateTo and navigateSafe.
 */
package app.utils

import androidx.fragment.app.Fragment

// Event helpers of the camera-effect screens (package app.utils).

/** Logs [event] for this screen. */
fun Fragment.logEvent(event: String) = analytics.Analytics.logEvent(this, event)

/** Logs [event] for the screen or view [owner]. */
fun logEvent(owner: Any?, event: String) = analytics.Analytics.logEvent(owner, event)

/** Logs [event] for this screen (same as logEvent). */
fun Fragment.trackEvent(event: String) = analytics.Analytics.logEvent(this, event)

/** Follows [actionId] with [args] only while [fromId] is the current destination. */
fun androidx.navigation.NavController.navigateTo(fromId: Int, actionId: Int, args: android.os.Bundle? = null): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId, args)

/** Follows [actionId] with [args] only while [fromId] is the current destination. */
fun androidx.navigation.NavController.navigateSafe(fromId: Int, actionId: Int, args: android.os.Bundle? = null): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId, args)

/** The view with [id] among [rootView]'s children (ViewBindings.findChildViewById). */
fun findChildViewById(id: Int, rootView: android.view.View?): android.view.View? =
    analytics.Analytics.findChildViewById(id, rootView)

/** A Uri a player can open for [file]. */
fun getFileUri(context: android.content.Context, file: java.io.File): android.net.Uri =
    analytics.Analytics.getFileUri(context, file)

/** A Uri a player can open for the file at [path]. */
fun getFileUri(context: android.content.Context, path: String): android.net.Uri =
    analytics.Analytics.getFileUri(context, java.io.File(path))

/** "mm:ss" for a duration in ms. */
fun formatDuration(durationMs: Long): String = analytics.Analytics.formatDuration(durationMs)

/**
 * Compares the lowercased text after the last dot, so photo.JPG counts as an image and a name
 * without a dot does not.
 */
fun java.io.File.isImageFile(): Boolean = extension.lowercase() in setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic")

fun java.io.File.isVideoFile(): Boolean = analytics.Analytics.isVideo(this)

/** The title scrolls when it is too long. */
fun android.widget.TextView.startMarquee() = analytics.Analytics.applyTitleStyle(this)

/** Opens the share sheet for the selected [files] (one file or several). */
fun exportFiles(activity: android.app.Activity, files: MutableList<java.io.File>) {
    // An empty selection opens nothing, and a single file goes through Analytics.shareFile instead
    // of the multi-send intent.
    if (files.isEmpty()) return
    if (files.size == 1) {
        analytics.Analytics.shareFile(activity, files[0])
        return
    }
    val uris = ArrayList<android.net.Uri>()
    for (file in files) {
        uris.add(analytics.Analytics.contentUriFor(activity, file))
    }
    val allVideos = files.all { analytics.Analytics.isVideo(it) }
    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the content URIs given in
    // EXTRA_STREAM.
    val intent = android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE)
        .setType(if (allVideos) "video/*" else "*/*")
        .putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris)
        .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // When no app can take the intent, the failure is logged and the call returns normally.
    try {
        activity.startActivity(android.content.Intent.createChooser(intent, null))
    } catch (e: android.content.ActivityNotFoundException) {
        android.util.Log.w("exportFiles", "no app to share with", e)
    }
}
