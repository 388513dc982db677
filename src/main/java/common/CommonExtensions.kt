/*
 * Top-level helpers that forward to the extensions package and to analytics.Analytics with no
 * logic of their own, so code in common calls them under these names.
 */
package common

import android.content.Context
import android.view.View
import extensions.getIdsFromMediaStore
import extensions.isImage
import extensions.isVideo
import java.io.File

// Media-file and event helpers of the saved-files screen (package common).

fun File.isImage(): Boolean = isImage

fun File.isVideo(): Boolean = isVideo

/** The MediaStore ids ("image" or "video") of [files], matched by path. */
fun getMediaIds(files: List<File>, context: Context?, type: String): List<Long> =
    files.getIdsFromMediaStore(context, type)

/** Logs that the screen [screen] was shown. */
fun logScreen(owner: Any?, screen: String) = analytics.Analytics.logScreen(owner, screen)

/** Runs [action] on each click. */
fun View.trackClick(action: () -> Unit) {
    // Replaces any click listener set before; each click just runs the action.
    setOnClickListener { action() }
}
