/*
 * Screen extensions for views, navigation, ads and media files. Most helpers forward to
 * analytics.Analytics. The visibility helpers all come down to hide() and show(), so every alias
 * behaves the same way. The media-file helpers differ in threading. getIdsFromMediaStore queries
 * on the caller's thread. delete works on Dispatchers.IO and reports back on Main.
 * copyToSdCardAndRefresh runs synchronously and reports through its callback.
 */
package extensions

import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavController
import app.video2.ApplicationScope
import app.video2.LoadThumbnail
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// View, navigation, media-file and event helpers of the screens (package extensions).

private const val TAG = "extensions"

/**
 * GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * These aliases delegate to hide() and show(), so a change there changes all of them.
 */
fun View.hideView() = hide()

fun View.showView() = show()

fun View.visible() = show()

fun View.gone() = hide()

/** Runs [action] on each click. */
fun View.clicks(action: () -> Unit) {
    // Replaces any listener the view already had. Unlike setSafeClickListener, rapid clicks are
    // not filtered.
    setOnClickListener { action() }
}

/** Runs [action] on a click, ignoring clicks within 600 ms of the last one. */
fun setSafeClickListener(view: View?, action: () -> Any?) = analytics.Analytics.setSafeClickListener(view, action)

/** Hides the soft keyboard this view's window shows. */
fun View.hideKeyboard() = analytics.Analytics.updateKeyboard(this)

/** Hides the status and navigation bars (they come back on a swipe). */
fun app.view.WindowDecor.configure() = app.anim.AppUtils.configureBuffersForward(this)

/** The view with [id] among [rootView]'s children. */
fun findChildViewById(id: Int, rootView: View?): View? = analytics.Analytics.findChildViewById(id, rootView)

fun logEvent(owner: Any?, event: String) = analytics.Analytics.logEvent(owner, event)

fun parseColorOrNull(value: Any?): Int? = analytics.Analytics.parseColorOrNull(value)

fun nativeAdLayoutOf(value: Any?): ads.nativead.AdStyle = analytics.Analytics.adStyleOf(value)

/** An ad may be shown: the context is alive and online. */
fun shouldShowAds(context: Context?): Boolean = analytics.Analytics.canShowAds(context)

/** Follows [actionId] only while [fromId] is the current destination. */
fun navigateSafe(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
    analytics.Analytics.navigate(nav, fromId, actionId, args, mask)

/** Follows [actionId] with [args] only while [fromId] is the current destination. */
fun NavController.navigateWithResume(fromId: Int, actionId: Int, args: Bundle? = null): Boolean =
    analytics.Analytics.navigate(this, fromId, actionId, args)

/** Leaves [destId] by popping the back stack to it ([inclusive]: it too). */
fun NavController.navigateUpWithResume(destId: Int, inclusive: Boolean): Boolean =
    popBackStack(destId, inclusive)

/**
 * Compared after lowercasing the extension, so "PHOTO.JPG" counts as an image.
 */
private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic")

val File.isImage: Boolean
    get() = extension.lowercase() in IMAGE_EXTENSIONS

val File.isVideo: Boolean
    get() = analytics.Analytics.isVideo(this)

/** The duration in ms of the media [file]; 0 when unreadable. */
fun longDuration(context: Context, file: File?): Long = analytics.Analytics.getMediaDuration(context, file)

/** Shows the last saved photo or video (or the placeholder) in this view. */
fun ImageView.loadRecentImage(scope: ApplicationScope) {
    // Captured before launch, because inside the coroutine block this refers to the coroutine's
    // scope, which is what invoke receives.
    val view = this
    MainScope().launch {
        LoadThumbnail(scope, view, null).invoke(this, null)
    }
}

/**
 * The MediaStore ids ("image" or "video" collection) of these files, matched by path; files the
 * store does not know are left out.
 */
fun List<File>.getIdsFromMediaStore(context: Context?, type: String): List<Long> {
    // A null context or an empty list yields an empty list without touching the content resolver.
    if (context == null || isEmpty()) return emptyList()
    // Any type other than exactly "video" queries the images collection.
    val collection: Uri = if (type == "video") MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val ids = ArrayList<Long>()
    // Runs one query per file, matching the DATA column to the absolute path. Every matching row
    // adds its id, and ids follow the file order. A failed query is logged and the remaining files
    // are still checked.
    for (file in this) {
        try {
            context.contentResolver.query(
                collection,
                arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.DATA + " = ?",
                arrayOf(file.absolutePath),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) ids.add(cursor.getLong(0))
            }
        } catch (e: Exception) {
            Log.w(TAG, "media store query failed for $file", e)
        }
    }
    return ids
}

/**
 * Deletes [file] and its MediaStore entry, then runs [onDone] on the main thread.
 */
fun Context.delete(file: File, onDone: () -> Unit) {
    val context = this
    // The deletion runs off the calling thread on the IO dispatcher.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // The MediaStore row is removed first. A failure is only logged, so the file on disk
            // is still deleted.
            context.contentResolver.delete(
                MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + " = ?",
                arrayOf(file.absolutePath)
            )
        } catch (e: Exception) {
            Log.w(TAG, "media store delete failed for $file", e)
        }
        // The result of File.delete is not checked, so onDone runs whether or not the file went
        // away.
        if (file.exists()) file.delete()
        // A child coroutine switched to Main, so onDone runs on the main thread after both
        // deletions.
        launch(Dispatchers.Main) { onDone() }
    }
}

/**
 * Copies [file] into the gallery folder (Movies/My Warps), has it scanned and tells [onDone]
 * whether it worked.
 */
fun copyToSdCardAndRefresh(context: ContextWrapper, file: File, onDone: (Boolean) -> Unit) {
    // An IOException from saveToGallery becomes null. Any other exception propagates to the
    // caller.
    val saved = try {
        app.anim.AppUtils.saveToGallery(context, file)
    } catch (e: IOException) {
        null
    }
    // onDone receives true only when saveToGallery returned a non-null result. It runs on the
    // calling thread before this function returns.
    onDone(saved != null)
}

/** Shows and hides views for callers that name the helpers as an object. */
object ViewExtensions {
    /**
     * Null-safe forms for callers that may hold no view: a null view is ignored.
     */
    @JvmStatic
    fun showView(view: View?) {
        view?.show()
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.hide()
    }
}
