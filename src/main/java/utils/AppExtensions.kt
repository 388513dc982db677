package utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Event, navigation and scope helpers that the merged callbacks (app.callbacks) call as one object. */
object AppExtensions {
    /** Logs [name] as an analytics event of [fragment]'s screen. */
    @JvmStatic
    fun logEvent(fragment: Fragment, name: String) = analytics.Analytics.logEvent(fragment, name)

    /** A scope running on [context], for work that is launched and not waited for. */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = analytics.Analytics.scope(context)

    /** Follows [actionId] only while [destId] is the current destination. */
    @JvmStatic
    fun navigateSafely(nav: NavController, destId: Int, actionId: Int, args: Bundle?, mask: Int): Boolean =
        analytics.Analytics.navigateSafely(nav, destId, actionId, args, mask)

    /** An empty list shows the error view only while there is no network to load from. */
    @JvmStatic
    fun shouldShowError(fragment: Fragment): Boolean = !analytics.Analytics.isNetworkAvailable(fragment)
}
