/*
 * Static fields expose the standard IO, Main and Default dispatchers, so Java code can pass them
 * without touching Dispatchers.
 */
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's screens name. */
object AppDispatchers {
    @JvmField
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
