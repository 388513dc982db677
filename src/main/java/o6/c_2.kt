package o6

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import com.example.timewarpscan.ui.core.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * App helpers the decompiled code reaches under this name: navigate-if-current, view lookup,
 * scopes and the checks of the host activity and network callbacks.
 */
@Suppress("ClassName")
object c_2 {

    /** Follows [actionId] with [args] only while [fromId] is the current destination ([mask] unused). */
    @JvmStatic
    fun H0(nav: NavController, fromId: Int, actionId: Int, args: Bundle?, mask: Int): Boolean =
        analytics.Analytics.navigate(nav, fromId, actionId, args, mask)

    /** The view with [id] among [rootView]'s children (ViewBindings.findChildViewById). */
    @JvmStatic
    fun d0(id: Int, rootView: View?): View? = analytics.Analytics.findChildViewById(id, rootView)

    /** A scope of its own on [context]. */
    @JvmStatic
    fun G(context: CoroutineContext): CoroutineScope = analytics.Analytics.createScope(context)

    /** The host activity is online (so the next screen can stream and show ads). */
    @JvmStatic
    fun K(activity: MainActivity): Boolean = analytics.Analytics.isNetworkAvailable(activity)

    /** The host activity has started, so a network change can update its bars. */
    @JvmStatic
    fun A0(app: Context): Boolean = MainActivity.isInitialized
}
