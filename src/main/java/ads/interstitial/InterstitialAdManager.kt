/*
 * Keeps one cached interstitial ad in shared singleton state and decides, for each show request,
 * whether to show it, load it first, or report why not. loadInterstitial starts at most one load
 * at a time. Both of its callbacks clear isLoading and then call the caller's hook.
 * showAndLoadInterstitial checks several gates before showing. With an ad cached, it shows the ad
 * on the main thread after 600 ms. Without one, it loads and calls itself again once the load
 * succeeds, so the second pass goes through the gates again.
 */
package ads.interstitial

import adflags.AdFlags
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.AdRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AdLogger
import util.Analytics
import java.util.Calendar
import java.util.concurrent.TimeUnit

object InterstitialAdManager {
    var interstitialAd: InterstitialAd? = null
    /**
     * True from the load request until either load callback runs; while true it blocks both new
     * loads and new shows.
     */
    var isLoading = false
    /**
     * Set before the delayed show, so requests in the 600 ms window fail the gate.
     */
    var isShowing = false
    /**
     * With its default of 0, the elapsed time is the whole clock value, so the first show is never
     * capped.
     */
    var lastShownTimeMillis: Long = 0L

  /**
   * Overwritten on every show request, so the remote value read here only serves until the first
   * one.
   */
  private  var capSeconds: Int = AdRemoteConfig.interCapSeconds   // frequency cap
  var enabled: Boolean = true
    /** Lets the start-up permission check go on without the optional permissions. */
    var skipOptionalPermissions = false
    // ---------- preload & cache ----------
    fun loadInterstitial(
        activity: Activity,
        admobId: String,
        onAdLoaded: (() -> Unit)? = null,
        onAdFailed: (() -> Unit)? = null,
    ) {
        // Load only when not premium, online and ads are enabled
        if (!AdFlags.isPremium &&
            Analytics.isNetworkConnected(activity) &&
            AdRemoteConfig.adsEnabled
        ) {
            // If an ad is already cached or a load is running, nothing happens and neither hook is
            // called.
            if (interstitialAd == null && !isLoading) {
                AdLogger.log("Load interstitial called with: $admobId")
                // Set before the asynchronous call, so a repeat call made before either callback
                // is ignored.
                isLoading = true
                InterstitialAd.load(
                    activity,
                    admobId,
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            interstitialAd = ad
                            isLoading = false
                            onAdLoaded?.invoke()
                        }

                        // Clearing isLoading lets the next call retry. A show waiting on this load
                        // hears of the failure through onAdFailed.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            interstitialAd = null
                            isLoading = false
                            onAdFailed?.invoke()
                        }
                    },
                )
            }
        } else if (!AdRemoteConfig.adsEnabled) {
            // Only the switched-off case is logged; premium or offline falls through to the silent
            // failure below.
            AdLogger.log("ad_failed_strategy_off")
            onAdFailed?.invoke()
        } else {
            onAdFailed?.invoke()
        }
    }


    fun showAndLoadInterstitial(
        activity: Activity,
        admobId: String,
        showInternet: Boolean,
        dismissCallback: ((String) -> Unit)
    ) {
        // A true shown state ends the request at once with on_dismissed, so the caller carries on
        // as after a normal dismissal.
        if (AdFlags.adShownState.d() == true) {
            dismissCallback("on_dismissed")
            return
        }
        Log.d("InterAdId", "showAndLoadInterstitial id->: $admobId")

        // Set capping
        capSeconds = if (showInternet) AdRemoteConfig.interCapSeconds.coerceAtLeast(10) else 0

        // This is compared with false rather than negated, so a null state also fails this gate
        // and ends in ad_state_unknown_failed.
        val adStateIdle = AdFlags.adShownState.d() == false
        val hasNetwork = Analytics.isNetworkConnected(activity)
        // With showInternet false the cap is 0. Otherwise the remote cap is raised to at least 10
        // s: a remote value of 5 gives 10, and a show 10 s after the last one fails because the
        // test is strictly greater.
        val pastCooldown = secondsSince(lastShownTimeMillis) > capSeconds
        val appOpenCooldown = secondsSince(AppOpenAdManager.lastDismissTime) > 10
        val adsEnabled = AdRemoteConfig.adsEnabled

        // All seven gates must pass; premium status is not among them.
        if (adStateIdle && hasNetwork && pastCooldown && !isShowing && !isLoading && appOpenCooldown && adsEnabled) {
            if (interstitialAd != null) {
                com.bumptech.glide.d_2.s0(activity, "")
                isShowing = true
                // The show runs on the main thread, and showInterstitial then checks that the
                // activity is still alive.
                Analytics.createScope(Dispatchers.IO).launch {
                    delay(600)
                    withContext(Dispatchers.Main) {
                        showInterstitial(activity, dismissCallback, admobId)
                    }
                }
            } else {
                if (!isLoading) {
                    // Load first and show once the ad is loaded
                    loadInterstitial(activity, admobId, onAdLoaded = {
                        // This runs automatically when the ad finally loads!
                        showAndLoadInterstitial(activity, admobId, showInternet, dismissCallback)
                    }, onAdFailed = {
                        // No ad to show: the caller goes on without one.
                        dismissCallback("ad_is_null_loading_failed")
                    })
                }
                // These run as soon as the load is requested, not when it finishes.
                com.bumptech.glide.d_2.f0(activity)
                isShowing = false
            }
        } else {
            // Log and report reasons for not showing
            if (isLoading) {
                dismissCallback("ad_is_null_loading_failed")
            } else if (!hasNetwork) {
                AdLogger.log("network_error_failed")
                dismissCallback("network_error_failed")
            } else if (AdFlags.isPremium) {
                // Premium is not a gate, so this reason shows only when another gate failed as
                // well. A premium user who passes every gate gets ad_is_null_loading_failed from
                // the load path instead.
                AdLogger.log("is_premium_failed")
                dismissCallback("is_premium_failed")
            } else if (!pastCooldown) {
                AdLogger.log("inter_capping_failed")
                dismissCallback("inter_capping_failed")
            } else if (isShowing) {
                AdLogger.log("already_showing_ad_failed")
                dismissCallback("already_showing_ad_failed")
            } else if (!appOpenCooldown) {
                dismissCallback("app_open")
            } else if (!adsEnabled) {
                AdLogger.log("ad_failed_strategy_off")
                dismissCallback("ad_failed_strategy_off")
            } else {
                // The ad state is unknown (no gate passed): the caller still goes on.
                dismissCallback("ad_state_unknown_failed")
            }
        }
    }

    /**
     * Shows the cached interstitial. InterstitialFullScreenCallback keeps this manager's state in
     * step and reports on_impression, on_dismissed or on_failed_to_show to dismissCallback. With no
     * cached ad the caller is told at once.
     */
    fun showInterstitial(activity: Activity, dismissCallback: (String) -> Unit, admobId: String) {
        val ad = interstitialAd
        // A finishing or destroyed activity is treated like a missing ad.
        if (ad == null || activity.isFinishing || activity.isDestroyed) {
            com.bumptech.glide.d_2.f0(activity)
            isShowing = false
            dismissCallback("ad_is_null_failed")
            return
        }
        ad.fullScreenContentCallback = InterstitialFullScreenCallback(activity, dismissCallback, admobId)
        ad.show(activity)
    }



    /**
     * Counts whole elapsed seconds, truncated: 10 999 ms gives 10. A lastMillis in the future
     * gives a negative count, which fails every greater-than check.
     */
    fun secondsSince(lastMillis: Long): Int =
        TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - lastMillis).toInt()
}
