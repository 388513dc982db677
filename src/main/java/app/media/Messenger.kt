/*
 * Forwards a parser warning to Logcat at warning level under the caller's tag.
 */
package app.media

import android.util.Log

/** Warnings of the media parsers. */
object Messenger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
