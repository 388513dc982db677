/*
 * Decides whether the bottom banner area is shown for the current destination and connectivity.
 * Offline always hides it. Online hides it on the listed screens and otherwise shows or loads a
 * banner ad, unless ads are disabled.
 */
package app.main

import adflags.AdFlags
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity

internal fun handleConnectivity(activity: MainActivity, isOnline: Boolean) {
    // Both arrays hold the same five destinations. Membership is checked against the value of
    // navController.currentDestination?.id.
    val bottomNavIds = arrayOf(
        R.id.scanResultFragment,
        R.id.settings_fragment,
        R.id.codeFragment,
        R.id.language_Fragment,
        R.id.scanFragment
    )
    val noBottomNavIds = arrayOf(
        R.id.scanResultFragment,
        R.id.codeFragment,
        R.id.language_Fragment,
        R.id.scanFragment,
        R.id.settings_fragment
    )

    // A null current destination matches neither array, so when online it takes the ad path.
    if (isOnline) {
        if (activity.navController.currentDestination?.id in bottomNavIds) {
            activity.hideBottomBars()
        } else if (activity.navController.currentDestination?.id !in noBottomNavIds) {
            // Because both arrays match, any destination that reaches here is already outside the
            // list, so only the ads flag decides. Ads are handled only when the flag reads false.
            if (AdFlags.adsDisabled.value == false) {
                // An existing banner is reused unless the preferences ask for a reload. With no
                // banner, a new one is loaded.
                if (activity.adView != null && !activity.preferences.needsAdReload()) {
                    activity.checkAdVisibility()
                } else {
                    MainActivity.loadBannerAd(activity)
                }
            }
        }
    } else {
        activity.hideBottomBars()
    }
}
