/*
 * Writes debug-level lines through android.util.Log under a caller-chosen tag.
 */
package diagnostics

import android.util.Log

/**
 * Logs a message under a tag, at debug level.
 */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
