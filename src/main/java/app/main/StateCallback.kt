/*
 * Returns a callback whose value handling depends on kind. Kind 0 reads a Boolean and hides the
 * bottom bars when it is true. The other kinds expect a String and navigate to a fixed
 * destination.
 */
package app.main

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity

internal fun StateCallback(activity: MainActivity, kind: Int): (Any?) -> Unit = { value: Any? ->
    when (kind) {
        0 -> {
            val isOffline = value as Boolean
            if (isOffline) {
                activity.hideBottomBars()
            }
        }
        1 -> {
            // The cast only checks the type; a value that is not a String throws
            // ClassCastException before navigating.
            value as String
            activity.navController.navigate(R.id.scanResultFragment2, null, null, null)
        }
        2 -> {
            value as String
            activity.navController.navigate(R.id.sim_Fragment, null, null, null)
        }
        3 -> {
            val state = value as String
            // Navigation is skipped only for the exact state on_impression; any other string
            // navigates.
            if (state != "on_impression") {
                activity.navController.navigate(R.id.qrScannerFragment, null, null, null)
            }
        }
        else -> {
            // Kind 4 and any higher kind navigate to the flashlight screen.
            value as String
            activity.navController.navigate(R.id.flashLightOnOff, null, null, null)
        }
    }
}
