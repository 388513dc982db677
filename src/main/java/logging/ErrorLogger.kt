/*
 * Logs the message at error level, writing "error" when it is null.
 */
package logging

import android.util.Log

/** Writes the message of a caught error to the log. */
object ErrorLogger {
    @JvmStatic
    fun log(message: String?) {
        Log.e("ErrorLogger", message ?: "error")
    }
}
