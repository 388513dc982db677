/*
 * Writes ad-flow lines. log and d are identical debug calls, logLoad uses the tag "ad_log-load" so
 * load lines can be filtered apart, and i logs at info level.
 */
package logging

import android.util.Log

/** Log lines of the ad flows (tag "ad_log"). */
object AdLogger {
    private const val TAG = "ad_log"

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun logLoad(msg: String) {
        Log.d("$TAG-load", msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
