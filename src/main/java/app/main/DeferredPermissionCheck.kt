/*
 * Runs on the main thread after a permission result and navigates to scanResultFragment2 unless
 * the destination passed in is that screen already. The navigation starts from the controller's
 * destination at run time, not the stored one.
 */
package app.main

import androidx.navigation.NavDestination
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import utils.Analytics

/**
 * Created by the permission result handler with a kind of 0, 1 or 2; all three kinds run the same
 * check.
 */
internal class DeferredPermissionCheck(
    private val kind: Int,
    private val destination: NavDestination,
    private val activity: MainActivity,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Compares against the destination captured when the check was posted, so a screen
                // change during the delay does not affect this test.
                if (destination.id != R.id.scanResultFragment2) {
                    // If the current destination is null at run time, nothing happens.
                    val cd = activity.navController.currentDestination?.id ?: return
                    // Navigation goes through Analytics.navigateFrom with no arguments and the
                    // value 12.
                    Analytics.navigateFrom(activity.navController, cd, R.id.scanResultFragment2, null, 12)
                }
            }
            1 -> {
                if (destination.id != R.id.scanResultFragment2) {
                    val cd = activity.navController.currentDestination?.id ?: return
                    Analytics.navigateFrom(activity.navController, cd, R.id.scanResultFragment2, null, 12)
                }
            }
            else -> {
                if (destination.id != R.id.scanResultFragment2) {
                    val cd = activity.navController.currentDestination?.id ?: return
                    Analytics.navigateFrom(activity.navController, cd, R.id.scanResultFragment2, null, 12)
                }
            }
        }
    }
}
