/*
 * Writes error-level log lines under a tag the caller picks.
 */
package messaging

import android.util.Log

/**
 * Logs an error message under a tag.
 */
object Messenger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
