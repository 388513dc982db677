/*
 * Acts as the reason callback for one interstitial step and updates MainActivity's static ad flags
 * as reasons arrive.
 */
package nav

import android.util.Log
import com.example.timewarpscan.ui.core.MainActivity

/**
 * What MainActivity.showInterstitialAd does once the interstitial is over, or was not shown at
 * all: InterstitialAdManager calls it with a reason ("on_dismissed", "on_failed_to_show",
 * "network_error_failed", ...). An impression only records that an ad is on screen; every other
 * reason ends the ad step, and that happens once: navigate to [navigationDestination] (a
 * destination or action id) when one is given, then run [onDismiss]. With [showAd] the bottom
 * banner area is checked again afterwards.
 */
class InterstitialDismissHandler(
    private val showAd: Boolean,
    private val activity: MainActivity,
    private val navigationDestination: Int?,
    private val onDismiss: () -> Unit,
) : (String) -> Unit {
    /**
     * Per-instance state, so one handler serves exactly one step. Any later non-impression reason
     * does nothing.
     */
    private var done = false

    override fun invoke(reason: String) {
        // Impressions return before the done check. They update the flags even after the step
        // ended and never consume the single run.
        if (reason == "on_impression") {
            MainActivity.isAdShown = true
            // Wall-clock milliseconds at which the ad appeared.
            MainActivity.lastAdTime = System.currentTimeMillis()
            return
        }
        if (done) return
        // Set before navigating and calling onDismiss, so a reason arriving during those calls is
        // ignored.
        done = true
        MainActivity.isAdShown = false
        Log.d("InterAdId", "interstitial step over: $reason")
        if (navigationDestination != null) {
            try {
                // Any exception from navigate is caught and logged, so onDismiss still runs after
                // a failed navigation.
                activity.navController.navigate(navigationDestination)
            } catch (e: Exception) {
                // Not reachable from the current destination: the caller's step still runs.
                Log.w("InterAdId", "navigate($navigationDestination): ${e.message}")
            }
        }
        onDismiss()
        if (showAd) {
            // Checked only after onDismiss, so the banner area reflects whatever the caller's step
            // changed.
            activity.checkAdVisibility()
        }
    }
}
