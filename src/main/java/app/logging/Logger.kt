/*
 * Two Logcat writers that share the tag Logger and prefix a non-null source as "source: message".
 * Debug output depends on a mutable switch that starts off.
 */
package app.logging

import android.util.Log

/**
 * The SDK-style debug log of the debug-mode checks in AppUtils.kt: debug lines are written only
 * once [logDebugEnabled] is on; errors always.
 */
object Logger {
    private const val TAG = "Logger"

    /**
     * Starts false, so logDebug writes nothing until some caller sets this to true.
     */
    @JvmField
    var logDebugEnabled: Boolean = false

    /** A debug line about [source] (may be null), when debug logging is on. */
    @JvmStatic
    fun logDebug(source: Any?, message: String) {
        if (logDebugEnabled) Log.d(TAG, if (source == null) message else "$source: $message")
    }

    /** An error line about [source] (may be null). */
    @JvmStatic
    fun logError(source: Any?, message: String) {
        Log.e(TAG, if (source == null) message else "$source: $message")
    }
}
