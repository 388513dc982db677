// Stand-ins for emoji2's font-request loader internals (EmojiCompat's background loader), named only by the
// merged Runnable app.color.RunnableDispatcher kind 8, which no app job reaches. No downloadable emoji font
// provider exists here: provider() answers null, so a load reports "font provider not available".
package app.emoji

import android.content.Context
import app.loading.Callback
import java.util.concurrent.Executor

/** The context the loader was made with. */
open class Holder(@JvmField val context: Context)

/** A font loader: load runs under its lock on its executor. */
open class FontLoaderImpl {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null

    open fun load(callback: LoadCallback) {
        callback.callback.fail(RuntimeException("No emoji font to load"))
        (callback.executor as? java.util.concurrent.ExecutorService)?.shutdown()
    }
}

/** Forwards a load's outcome to callback, then lets executor go. */
open class LoadCallback(@JvmField val callback: Callback, @JvmField val executor: Executor)

/** A font provider's loader reference. */
open class FontProvider(@JvmField val ref: FontLoaderImpl)

/** Finds the device's downloadable emoji font provider. */
object FontProviders {
    @JvmStatic
    fun provider(context: Context): FontProvider? = null
}
