package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Coroutine scopes of the app's helpers. */
object CoroutineHelpers {
    /** A scope of its own on [context]. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = analytics.Analytics.createScope(context)
}
