/*
 * A single entry point that writes an error line, tagged LogHelpers, to Logcat with the cause's
 * stack trace attached.
 */
package app.helpers

import android.util.Log

/** Error lines with their cause. */
object LogHelpers {
    /** Writes [message] (and [extra] when given) with the stack trace of [cause]. */
    @JvmStatic
    fun logWithCause(cause: Throwable?, message: String, extra: Any?) {
        Log.e("LogHelpers", if (extra == null) message else "$message $extra", cause)
    }
}
