/*
 * Forwards view lookup, event logging, guarded navigation and media scanning to
 * analytics.Analytics. JvmStatic and JvmOverloads let Java callers see static methods and
 * overloads for the default arguments. The cast in findChildViewById is unchecked, so a wrong type
 * argument surfaces as ClassCastException where the caller uses the result.
 */
package app.utils

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import java.io.File

/**
 * The helpers the premium screen and the FFmpeg task reach as MediaFiles: typed view lookup,
 * events, navigate-if-current and media scanning (all from analytics.Analytics).
 */
object MediaFiles {

    /** The child of [rootView] with [id], typed by the caller; null when there is none. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? =
        analytics.Analytics.findChildViewById(id, rootView) as T?

    @JvmStatic
    fun logEvent(owner: Any?, event: String) = analytics.Analytics.logEvent(owner, event)

    /** Follows [actionId] only while [fromId] is the current destination. */
    @JvmStatic
    @JvmOverloads
    fun navigate(nav: NavController, fromId: Int, actionId: Int, args: Bundle? = null, mask: Int = 0): Boolean =
        analytics.Analytics.navigate(nav, fromId, actionId, args, mask)

    /**
     * Passes on NavController.popBackStack's own result, which is true only when at least one
     * destination was popped.
     */
    @JvmStatic
    fun popBackStack(nav: NavController, destId: Int, inclusive: Boolean): Boolean =
        nav.popBackStack(destId, inclusive)

    /** Has the media scanner index [file] so the gallery shows it. */
    @JvmStatic
    @JvmOverloads
    fun scanMediaFile(context: Context, file: File, callback: (String?, Uri?) -> Unit = { _, _ -> }) =
        analytics.Analytics.scanFile(context, file, callback)
}
