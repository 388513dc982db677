/*
 * Static helpers that take whatever owner a screen holds, a Context, Activity, Fragment or View,
 * and turn it into a Context or Activity through contextOf and activityOf. They answer false, null
 * or nothing when neither is found. Many public names are aliases forwarding to one
 * implementation, so behaviour changes belong in parseColorOrNull, adStyleOf, findChildViewById,
 * setOnClick, setSafeClickListener, navigate, createScope, isVideo, getMediaDuration and
 * formatDuration. Forward navigation acts only when the current destination matches. Media helpers
 * turn unreadable files or players into 0 or a logged warning instead of throwing.
 */
package analytics

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.FileUriExposedException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigator
import app.anim.isDebugDevice
import com.bumptech.glide.d_2
import com.example.timewarpscan.utils.customs.permissionshandling.Permissions
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app's shared helpers that its screens reach as `Analytics` (the packages utils, util,
 * app.util, app.utils, app.common, app.analytics, media and helpers name this object): event
 * logging, navigate-if-current, network checks, view lookup, clicks, media files and permissions.
 */
object Analytics {

    private const val TAG = "Analytics"

    /** The main thread, recorded by the code that checks it is on the main thread. */
    @JvmField
    var mainThread: Thread? = null

    // ---------------------------------------------------------------- events

    /**
     * Logs [event] for the screen or view [owner]. A MainActivity host logs it through its own
     * logEvent; otherwise the name is made snake case (at most 40 characters, as Firebase wants)
     * and sent to FirebaseAnalytics here.
     */
    @JvmStatic
    fun logEvent(owner: Any?, event: String) {
        val context = contextOf(owner)
        // activityOf follows a View to its context and unwraps ContextWrapper base contexts until
        // it reaches an Activity. A View or Fragment inside MainActivity therefore also takes the
        // MainActivity path.
        val activity = activityOf(owner)
        if (activity is MainActivity) {
            // Anything MainActivity.logEvent throws is swallowed, and the event falls through to
            // the direct Firebase call below.
            try {
                activity.logEvent(event)
                return
            } catch (t: Throwable) {
                // firebaseAnalytics not set yet: log it directly below
            }
        }
        // An owner that is not a Context, Fragment or View, or a Fragment that is not attached,
        // yields no context, and the event is dropped without a log.
        if (context == null) return
        val name = eventName(event)
        val bundle = Bundle()
        // The cleaned name is both the event name and the bundle entry's key and value. For
        // example, "Open Camera" sends open_camera with open_camera=open_camera.
        bundle.putString(name, name)
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    /** Logs the screen [screen] was shown (an event of that name). */
    @JvmStatic
    fun logScreen(owner: Any?, screen: String) = logEvent(owner, screen)

    /** Logs the event [event] (same as [logEvent]). */
    @JvmStatic
    fun track(owner: Any?, event: String) = logEvent(owner, event)

    /** "Open Camera" becomes "open_camera"; over 40 characters the underscores go, then the tail. */
    @JvmStatic
    fun eventName(event: String): String {
        var str = event.trim().replace(" ", "_")
        // Worked case: a 45-character name with 5 underscores drops to 40 characters and is kept
        // whole. With only 2 underscores it drops to 43 and is cut to its first 40.
        if (str.length > 40) {
            str = str.replace("_", "")
            if (str.length > 40) str = str.substring(0, 40)
        }
        // Locale.ROOT keeps names the same on devices whose language changes case rules, such as
        // Turkish dotted and dotless i.
        return str.lowercase(Locale.ROOT)
    }

    /** Clears the fragment result [key] that [fragment]'s screen may have left for its parent. */
    @JvmStatic
    fun clearResult(fragment: Fragment, key: String) {
        // The isAdded check matters because parentFragmentManager throws IllegalStateException for
        // a fragment that has no manager. A detached fragment is skipped silently.
        if (fragment.isAdded) fragment.parentFragmentManager.clearFragmentResult(key)
    }

    // ---------------------------------------------------------------- contexts

    /** The context of a Context, Fragment or View; null for anything else. */
    @JvmStatic
    fun contextOf(owner: Any?): Context? = when (owner) {
        is Context -> owner
        is Fragment -> owner.context
        is View -> owner.context
        else -> null
    }

    /** The activity of an Activity, Fragment, View or wrapped context; null when there is none. */
    @JvmStatic
    fun activityOf(owner: Any?): Activity? = when (owner) {
        is Activity -> owner
        is Fragment -> owner.activity
        is View -> activityOf(owner.context)
        is ContextWrapper -> activityOf(owner.baseContext)
        else -> null
    }

    // ---------------------------------------------------------------- network and ads

    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isNetworkAvailable(owner: Any?): Boolean {
        val context = contextOf(owner) ?: return false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        try {
            // The active network's capabilities must include NET_CAPABILITY_INTERNET. A network
            // without that capability, or with no capabilities, falls through to the older check
            // rather than returning false.
            val network = cm.activeNetwork
            if (network != null) {
                val caps = cm.getNetworkCapabilities(network)
                if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true
                }
            }
            @Suppress("DEPRECATION")
            return cm.activeNetworkInfo?.isConnected == true
        } catch (e: SecurityException) {
            // Reading network state needs ACCESS_NETWORK_STATE. Without it these calls throw
            // SecurityException, which is reported as offline.
            Log.w(TAG, "network state not readable", e)
            return false
        }
    }

    @JvmStatic
    fun isInternetAvailable(owner: Any?): Boolean = isNetworkAvailable(owner)

    @JvmStatic
    fun isNetworkConnected(owner: Any?): Boolean = isNetworkAvailable(owner)

    /** An ad may be requested: the owner is attached and the device is online. */
    @JvmStatic
    fun canRequestAds(owner: Any?): Boolean = isAttached(owner) && isNetworkAvailable(owner)

    /** An ad may be shown on the screen [owner]: it is attached and online. */
    @JvmStatic
    fun canShowAds(owner: Any?): Boolean = canRequestAds(owner)

    /**
     * canRequestAds checks attachment first, so a detached owner never reaches the network query.
     * canShowAds and isEligible give the same answer.
     */
    @JvmStatic
    fun isEligible(owner: Any?): Boolean = canRequestAds(owner)

    /** A fragment is added to an activity, an activity is alive, a view or context has one. */
    @JvmStatic
    fun isAttached(owner: Any?): Boolean = when (owner) {
        is Fragment -> owner.isAdded && owner.activity != null && !owner.isRemoving
        is Activity -> !owner.isFinishing && !owner.isDestroyed
        // A null owner is never attached. Any other object counts as attached exactly when
        // contextOf finds a context, so a View or Context always does and an unrelated object
        // never does.
        null -> false
        else -> contextOf(owner) != null
    }

    /** Whether the device is the team's debug device (named "debug_phone"). */
    @JvmStatic
    fun isDebugDevice(owner: Any?): Boolean = contextOf(owner)?.isDebugDevice() ?: false

    // ---------------------------------------------------------------- colors

    /** "#RRGGBB" (or a colour name) as a colour int; null when blank or not a colour. */
    @JvmStatic
    fun parseColorOrNull(value: Any?): Int? {
        // Any value is read through toString, so a number is parsed as its text. Null, empty or
        // blank text gives null.
        val text = value?.toString()?.trim()
        if (text.isNullOrEmpty()) return null
        return try {
            // Six or eight hex digits without a leading '#' get one added, so "ff5722" becomes
            // "#ff5722". "#ff5722", "red" and "ff57" pass through unchanged, and "ff57" then fails
            // and gives null.
            val bareHex = text[0] != '#' && (text.length == 6 || text.length == 8) &&
                text.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }
            Color.parseColor(if (bareHex) "#$text" else text)
        } catch (e: IllegalArgumentException) {
            // Color.parseColor throws IllegalArgumentException for unknown names and bad lengths.
            // NumberFormatException from bad hex is a subclass of it and lands here too.
            null
        }
    }

    @JvmStatic
    fun toColorOrNull(value: Any?): Int? = parseColorOrNull(value)

    @JvmStatic
    fun parseColor(value: Any?): Int? = parseColorOrNull(value)

    @JvmStatic
    fun resolveColor(value: Any?): Int? = parseColorOrNull(value)

    @JvmStatic
    fun colorOverride(value: Any?): Int? = parseColorOrNull(value)

    /** Tints the icon of an ImageView, or the compound drawables of a TextView; 0 removes the tint. */
    @JvmStatic
    fun setTint(view: View?, color: Int) {
        // A colour of 0 clears the tint rather than applying transparent black, so a fully
        // transparent tint cannot be set through this helper.
        val tint = if (color == 0) null else ColorStateList.valueOf(color)
        // ImageView is tested before TextView, so a Button, being a TextView, gets its compound
        // drawables tinted. Any other view has its background tinted.
        when (view) {
            is ImageView -> view.imageTintList = tint
            is TextView -> TextViewCompat.setCompoundDrawableTintList(view, tint)
            null -> {}
            else -> view.backgroundTintList = tint
        }
    }

    /** Title text scrolls when too long: one line, marquee, selected. */
    @JvmStatic
    fun applyTitleStyle(textView: TextView) {
        // A marquee scrolls only when the view is single-line and selected; -1 repeats the scroll
        // without end.
        textView.isSingleLine = true
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.marqueeRepeatLimit = -1
        textView.isSelected = true
    }

    // ---------------------------------------------------------------- native ad styles

    /**
     * The native-ad template a remote-config value names: an AdStyle name, a size ("300x250",
     * "320x50"), a word ("large"/"medium", "small"/"banner", "custom", "seven_b") or its number
     * (0 SEVEN_B, 1 300x250, 2 320x50, 3 custom). Anything else gives STYLE_300x250.
     */
    @JvmStatic
    fun adStyleOf(value: Any?): ads.nativead.AdStyle {
        // Null input gives STYLE_300x250. Trimming and lowercasing let " Style_320x50 " match the
        // constant's name in the next step.
        val text = value?.toString()?.trim()?.lowercase(Locale.ROOT) ?: return ads.nativead.AdStyle.STYLE_300x250
        // Exact constant names win first, so "style_custom" returns STYLE_CUSTOM before the word
        // rules are tried.
        ads.nativead.AdStyle.values().firstOrNull { it.name.lowercase(Locale.ROOT) == text }?.let { return it }
        return when {
            // The rules are tried top to bottom. "1", "300x250", "large" and "medium" match no
            // branch and fall to the default, STYLE_300x250.
            text == "0" || text == "seven_b" || text == "7b" -> ads.nativead.AdStyle.SEVEN_B
            // 320x50 is matched as a substring, so a value such as "banner_320x50" also picks
            // STYLE_320x50.
            text == "2" || "320x50" in text || text == "small" || text == "banner" -> ads.nativead.AdStyle.STYLE_320x50
            text == "3" || text == "custom" -> ads.nativead.AdStyle.STYLE_CUSTOM
            else -> ads.nativead.AdStyle.STYLE_300x250
        }
    }

    @JvmStatic
    fun parseAdStyle(value: Any?): ads.nativead.AdStyle = adStyleOf(value)

    @JvmStatic
    fun toAdStyle(value: Any?): ads.nativead.AdStyle = adStyleOf(value)

    @JvmStatic
    fun adStyle(value: Any?): ads.nativead.AdStyle = adStyleOf(value)

    @JvmStatic
    fun toTemplateStyle(value: Any?): ads.nativead.AdStyle = adStyleOf(value)

    @JvmStatic
    fun resolveStyle(value: Any?): ads.nativead.AdStyle = adStyleOf(value)

    @JvmStatic
    fun nativeLayoutOf(value: Any?): ads.nativead.AdStyle = adStyleOf(value)

    // ---------------------------------------------------------------- views

    /**
     * The view with [id] among the children of [rootView] (searched from each child, as
     * ViewBindings.findChildViewById does); null when the root is not a group or none matches.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            // Each child's findViewById checks that child and its descendants, so the root's own
            // id is never matched. Children are searched in index order and the first hit wins.
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /**
     * findViewOrNull's cast is unchecked, so a wrong T surfaces as ClassCastException where the
     * caller uses the result.
     */
    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    /** As [findChildViewById], typed by the caller. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewOrNull(id: Int, rootView: View?): T? = findChildViewById(id, rootView) as T?

    /** Hides the soft keyboard that [view]'s window shows. */
    @JvmStatic
    fun updateKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // ---------------------------------------------------------------- clicks

    /** Runs [action] on each click of [view]. */
    @JvmStatic
    fun setOnClick(view: View?, action: () -> Any?) {
        // Setting a listener replaces any earlier one on the view, including one set by
        // setSafeClickListener.
        view?.setOnClickListener { action() }
    }

    @JvmStatic
    fun setClickListener(view: View?, action: () -> Any?) = setOnClick(view, action)

    @JvmStatic
    fun setClickAction(view: View?, action: () -> Any?) = setOnClick(view, action)

    /** Runs [action] on a click of [view], ignoring clicks that come within 600 ms of the last. */
    @JvmStatic
    fun setSafeClickListener(view: View?, action: () -> Any?) {
        if (view == null) return
        // last lives in this listener's closure, so each call keeps its own timer. Calling again
        // on the same view replaces the listener and resets the timer.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // The gap is measured from the last accepted click, not the last tap. With taps at
            // 1000, 1400 and 1700 ms, the action runs at 1000 and 1700 only. elapsedRealtime
            // ignores wall-clock changes.
            if (now - last >= SAFE_CLICK_INTERVAL_MS) {
                last = now
                action()
            }
        }
    }

    @JvmStatic
    fun setOnSingleClickListener(view: View?, action: () -> Any?) = setSafeClickListener(view, action)

    private const val SAFE_CLICK_INTERVAL_MS = 600L

    /** The system click sound, as a tap on a mode tab gives. */
    @JvmStatic
    fun playClickFeedback(context: Context) {
        // playSoundEffect plays only when the user has sound effects enabled. A missing audio
        // service gives silence rather than an error.
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audio?.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }

    @JvmStatic
    fun onModeSwitch(context: Context) = playClickFeedback(context)

    /** Whether the camera permission is granted to [context]. */
    @JvmStatic
    fun checkPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Whether the camera permission is granted, read again when [activity] resumes. */
    @JvmStatic
    fun getResumeState(activity: Activity): Boolean = checkPermission(activity)

    // ---------------------------------------------------------------- navigation

    /**
     * Follows [actionId] (an action or a destination) with [args] only while the current
     * destination is [fromId], so a second tap or a late callback cannot navigate twice.
     * [mask] is the decompiled default-argument mask and is not used.
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean {
        val current = nav.currentDestination ?: return false
        // With any other destination current this returns false, so actionId is never resolved
        // against a destination where it may be unknown.
        if (current.id != fromId) return false
        return try {
            nav.navigate(actionId, args)
            true
        } catch (e: IllegalArgumentException) {
            // NavController throws IllegalArgumentException when actionId is neither an action of
            // the current destination nor a destination in the graph. That case is logged and
            // returned as false.
            Log.w(TAG, "navigate from $fromId by $actionId failed", e)
            false
        }
    }

    /** As [navigate], with navigator extras (shared elements). */
    @JvmStatic
    fun navigate(nav: NavController, fromId: Int, actionId: Int, args: Bundle?, extras: Navigator.Extras?): Boolean {
        // Null navOptions keeps the options the action itself defines, and the extras carry the
        // shared elements.
        val current = nav.currentDestination ?: return false
        if (current.id != fromId) return false
        return try {
            nav.navigate(actionId, args, null, extras)
            true
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "navigate from $fromId by $actionId failed", e)
            false
        }
    }

    /** Pops the back stack to [destId] ([inclusive]: that destination too). */
    @JvmStatic
    fun navigate(nav: NavController, destId: Int, inclusive: Boolean): Boolean =
        nav.popBackStack(destId, inclusive)

    /**
     * backTo and popBackStack forward to the three-argument navigate, which pops the back stack. A
     * false result means destId was not on the stack and nothing was popped.
     */
    @JvmStatic
    fun backTo(nav: NavController, destId: Int, inclusive: Boolean): Boolean = navigate(nav, destId, inclusive)

    @JvmStatic
    fun popBackStack(nav: NavController, destId: Int, inclusive: Boolean): Boolean = navigate(nav, destId, inclusive)

    /**
     * navigateSafe, navigateSafely, navigateTo, navigateFrom, navigateWithArgs and showPrompt all
     * forward to the guarded navigate and share its destination check.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateSafe(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        navigate(nav, fromId, actionId, args, mask)

    @JvmStatic
    @JvmOverloads
    fun navigateSafely(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        navigate(nav, fromId, actionId, args, mask)

    @JvmStatic
    @JvmOverloads
    fun navigateTo(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        navigate(nav, fromId, actionId, args, mask)

    @JvmStatic
    @JvmOverloads
    fun navigateFrom(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        navigate(nav, fromId, actionId, args, mask)

    @JvmStatic
    @JvmOverloads
    fun navigateWithArgs(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        navigate(nav, fromId, actionId, args, mask)

    @JvmStatic
    @JvmOverloads
    fun showPrompt(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        navigate(nav, fromId, actionId, args, mask)

    // ---------------------------------------------------------------- coroutines

    /** A scope of its own on [context] (with a SupervisorJob unless the context has a job). */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope =
        CoroutineScope(if (context[kotlinx.coroutines.Job] != null) context else context + SupervisorJob())

    /**
     * createScope keeps a Job the context already has, so the scope is cancelled with that job.
     * Otherwise it adds a SupervisorJob, so one failed child does not cancel its siblings.
     */
    @JvmStatic
    fun newScope(context: CoroutineContext): CoroutineScope = createScope(context)

    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = createScope(context)

    // ---------------------------------------------------------------- media files

    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v")

    /** Whether the file name ends in a video extension. */
    @JvmStatic
    fun isVideo(file: File?): Boolean = file != null && file.extension.lowercase(Locale.ROOT) in VIDEO_EXTENSIONS

    /**
     * A null path gives false. For example, "clip.MP4" is a video, while "clip" and "clip.mp4.tmp"
     * are not.
     */
    @JvmStatic
    fun isVideo(path: String?): Boolean = path != null && isVideo(File(path))

    @JvmStatic
    fun isVideoFile(file: File?): Boolean = isVideo(file)

    @JvmStatic
    fun isVideoFile(path: String?): Boolean = isVideo(path)

    /** The file exists, is a file and is not empty. */
    @JvmStatic
    fun isValidFile(file: File?): Boolean = file != null && file.isFile && file.length() > 0

    /** The folder the app saves its videos and photos in (Movies/My Warps), made if missing. */
    @JvmStatic
    fun outputDirectory(): File {
        @Suppress("DEPRECATION")
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "My Warps"
        )
        // The same File is returned whether or not mkdirs succeeded, and hasEnoughStorage checks
        // exists again before reading space.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** At least 50 MB free where the app saves its files. */
    @JvmStatic
    fun hasEnoughStorage(): Boolean {
        return try {
            val dir = outputDirectory()
            val target = if (dir.exists()) dir else Environment.getExternalStorageDirectory()
            val free = target.usableSpace
            // 0 means the size is unknown (no such volume): the write itself will tell
            free == 0L || free >= MIN_FREE_BYTES
        } catch (e: Exception) {
            // Any failure in the storage calls answers true, leaving the outcome to the write
            // itself.
            true
        }
    }

    /**
     * 50 × 1024 × 1024 is 52,428,800 bytes, so 52,000,000 usable bytes fails the check.
     */
    private const val MIN_FREE_BYTES = 50L * 1024 * 1024

    /** A Uri a player can open for [file]. */
    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri = Uri.fromFile(file)

    /** The duration in ms of the audio or video [file]; 0 when it cannot be read. */
    @JvmStatic
    fun getMediaDuration(context: Context, file: File?): Long {
        if (file == null || !file.exists()) return 0L
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            // The duration metadata is a decimal string of milliseconds. Missing or non-numeric
            // text gives 0, as does any exception from setDataSource on an unreadable or non-media
            // file.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            // release runs in finally, so the retriever is freed on every path. Its own exceptions
            // are ignored, so they cannot replace the returned value.
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun getMediaDuration(context: Context, path: String?): Long =
        if (path == null) 0L else getMediaDuration(context, File(path))

    @JvmStatic
    fun getVideoDuration(context: Context, file: File?): Long = getMediaDuration(context, file)

    @JvmStatic
    fun getVideoDuration(context: Context, path: String?): Long = getMediaDuration(context, path)

    /** "mm:ss" (or "h:mm:ss" from one hour) for a duration in milliseconds. */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        // Negative durations count as 0, and the part below a second is dropped. 65,500 ms gives
        // "01:05". 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, giving "1:02:05". Locale.US keeps the
        // digits ASCII.
        val totalSeconds = (if (durationMs < 0) 0 else durationMs) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    @JvmStatic
    fun formatDuration(durationMs: Int): String = formatDuration(durationMs.toLong())

    /** Has the media scanner index [file]; [callback] gets its path and content Uri. */
    @JvmStatic
    fun scanFile(context: Context, file: File, callback: (String?, Uri?) -> Unit) {
        // The null MIME-type array lets the scanner infer each type from the file extension.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { path, uri ->
            callback(path, uri)
        }
    }

    @JvmStatic
    fun scanFile(context: Context, file: File) = scanFile(context, file) { _, _ -> }

    /**
     * A content Uri other apps may read for [file], from the app's FileProvider; a file Uri when
     * the file lies outside the provider's paths.
     */
    @JvmStatic
    fun contentUriFor(context: Context, file: File): Uri = try {
        // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the
        // provider's configured paths. Only that case falls back to a file Uri.
        FileProvider.getUriForFile(context, app.video2.ApplicationScope.FILE_PROVIDER, file)
    } catch (e: IllegalArgumentException) {
        Uri.fromFile(file)
    }

    /** Opens the share sheet for [file] (a video or an image). */
    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        val uri = contentUriFor(activity, file)
        // The MIME type follows isVideo, so any other extension is shared as an image. The read
        // grant lets the chosen app open the content Uri.
        val intent = Intent(Intent.ACTION_SEND)
            .setType(if (isVideo(file)) "video/*" else "image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app to share with", e)
        } catch (e: FileUriExposedException) {
            // For apps targeting Android 7.0 or later, sending a file Uri out of the app throws
            // this exception. That happens when contentUriFor fell back; the exception is logged
            // and nothing is shared.
            Log.w(TAG, "file cannot be shared from this location", e)
        }
    }

    /** Stops and frees the player that was playing (a MediaPlayer, ExoPlayer or VideoView). */
    @JvmStatic
    fun clearPlayback(player: Any?) {
        // An IllegalStateException from a player in the wrong state is logged, and the rest of
        // that player's teardown is skipped.
        try {
            when (player) {
                is MediaPlayer -> {
                    // MediaPlayer.stop is valid only in some states, so it is called only while
                    // playing. reset and release then free the player.
                    if (player.isPlaying) player.stop()
                    player.reset()
                    player.release()
                }
                is Player -> {
                    // An ExoPlayer Player is stopped and released, and a VideoView only stops
                    // playback. Null and other objects are left untouched.
                    player.stop()
                    player.release()
                }
                is VideoView -> player.stopPlayback()
            }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "player already released", e)
        }
    }

    // ---------------------------------------------------------------- permissions

    /** Options of a permission request (the app's permissions library): enabled offers a retry after a denial. */
    @JvmStatic
    fun permissionOptions(context: Context): Permissions.Options = Permissions.Options()

    /**
     * Asks for the [permissions] not yet granted through the app's permissions library and answers
     * [handler]: o0() when all are granted, n0(denied) otherwise; [rationale] is the retry text.
     */
    @JvmStatic
    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        rationale: String?,
        options: Permissions.Options?,
        handler: d_2
    ) = Permissions.check(context, permissions, rationale, options, handler)

    /** value kept within min..max (the sound-start sheet's pixel positions). */
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, maxOf(min, max))

    /** Throws CancellationException when the scope's job is no longer active. */
    fun checkActive(scope: kotlinx.coroutines.CoroutineScope) {
        // A scope whose context has no Job never throws here. Only a job that is cancelled or
        // completed counts as inactive.
        val job = scope.coroutineContext[kotlinx.coroutines.Job]
        // On the JVM this is the type Kotlin coroutines use for cancellation, so a caller inside a
        // coroutine stops as if cancelled rather than failing.
        if (job != null && !job.isActive) throw java.util.concurrent.CancellationException("Scope is not active")
    }
}
