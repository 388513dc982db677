/*
 * A process-wide mutable splash setting, plus a debug logger whose tag becomes "AppGlobals" when
 * null.
 */
package config

import android.util.Log

/** App-wide settings of the splash flow. */
object AppGlobals {
    /** Which screen follows the splash on a first run: 0, 1 or 2. */
    @JvmField
    var splashFlowType: Int = 0

    @JvmStatic
    fun log(tag: String?, msg: String) {
        Log.d(tag ?: "AppGlobals", msg)
    }
}
