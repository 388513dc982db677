/*
 * Routes full-screen ad events to one of several owners, chosen by the integer type passed with
 * the untyped target. Type 0 means the target is the AppOpenAdManager, whose ad, shared showing
 * flags and banner container are updated directly. Other types name ad holder classes, whose own
 * callback objects receive the click, close, show-failure, impression or open event. Each event
 * method casts target to the class its type names, so a target that does not match its type throws
 * ClassCastException.
 */
package ads.interstitial

import ads.admob.AdMobInterstitialHolder
import ads.admob.AdMobRewardedHolder
import ads.holder.InterstitialAdHolder
import ads.holder.RewardedAdHolder
import logging.AdLogger
import ads.nativeholder.NativeInterstitialHolder
import ads.nativeholder.RewardedInterstitialHolder
import android.view.View
import com.example.timewarpscan.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar

/**
 * Type codes: 0 AppOpenAdManager, 1 InterstitialAdHolder, 2 RewardedAdHolder, 3
 * NativeInterstitialHolder, 4 RewardedInterstitialHolder, 5 AdMobInterstitialHolder, 6
 * AdMobRewardedHolder.
 */
class ForwardingFullScreenCallback(
    private val target: Any,
    private val type: Int
) : FullScreenContentCallback() {
    /**
     * Types 1 and 2 fall into the else branch here, like unknown types, so their holders are not
     * told about clicks. Types 3 to 6 forward the click.
     */
    override fun onAdClicked() {
        when (type) {
            0 -> {
                super.onAdClicked()
                AdLogger.d("onAdClicked: called")
            }
            3 -> {
                super.onAdClicked()
                (target as NativeInterstitialHolder)
                    .callback.onAdClicked()
            }
            4 -> {
                super.onAdClicked()
                (target as RewardedInterstitialHolder)
                    .callback.onAdClicked()
            }
            5 -> {
                super.onAdClicked()
                (target as AdMobInterstitialHolder)
                    .callback.onAdClicked()
            }
            6 -> {
                super.onAdClicked()
                (target as AdMobRewardedHolder)
                    .callback.onAdClicked()
            }
            else -> {
                super.onAdClicked()
            }
        }
    }
    /**
     * Types 1 to 5 forward onAdClosed to their holder. Every other value, not only 6, is handled
     * as an AdMobRewardedHolder.
     */
    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                AdLogger.d("onAdDismissedFullScreenContent: called")
                // The used ad is dropped and both show guards are released first. Clearing
                // appOpenAd also lets the fetchAd call below get past its freshness check and
                // start a new load.
                val a = target as AppOpenAdManager
                a.appOpenAd = null
                AppOpenAdManager.isShowingAd = false
                InterstitialAdManager.isShowing = false
                // The banner container is hidden only while the activity recorded at show time is
                // still alive.
                try {
                    val act = a.fullScreenActivity
                    if (a.adContainerView != null &&
                        act != null && !act.isFinishing && !act.isDestroyed
                    ) {
                        a.adContainerView!!.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // As a fallback, the container is looked up again in the current activity and
                    // hidden. A second exception is only printed.
                    try {
                        val act = a.fullScreenActivity
                        if (act != null && !act.isFinishing && !act.isDestroyed) {
                            a.adContainerView = a.currentActivity?.findViewById(R.id.banner_container_parent)
                            a.adContainerView?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                a.fetchAd()
                // Stored in milliseconds. showAdIfAvailable measures its minimum interval from
                // this value.
                AppOpenAdManager.lastDismissTime = Calendar.getInstance().timeInMillis
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                (target as InterstitialAdHolder)
                    .callback.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                (target as RewardedAdHolder)
                    .callback.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                (target as NativeInterstitialHolder)
                    .callback.onAdClosed()
            }
            4 -> {
                super.onAdDismissedFullScreenContent()
                (target as RewardedInterstitialHolder)
                    .callback.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent()
                (target as AdMobInterstitialHolder)
                    .callback.onAdClosed()
            }
            else -> {
                super.onAdDismissedFullScreenContent()
                (target as AdMobRewardedHolder)
                    .callback.onAdClosed()
            }
        }
    }
    /**
     * Holder types receive the numeric error code and the error's full toString() text. Unlike
     * dismissal, type 0 neither clears InterstitialAdManager.isShowing nor reloads here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (type) {
            // For type 0 the failure is logged and the show guard released.
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                AdLogger.d(
                    "onAdFailedToShowFullScreenContent: due to: ${adError.message}"
                )
                (target as AppOpenAdManager).appOpenAd = null
                AppOpenAdManager.isShowingAd = false
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as InterstitialAdHolder)
                    .callback.onAdFailedToShow(adError.code, adError.toString())
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as RewardedAdHolder)
                    .callback.onAdFailedToShow(adError.code, adError.toString())
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as NativeInterstitialHolder)
                    .callback.onAdFailedToShow(adError.code, adError.toString())
            }
            4 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as RewardedInterstitialHolder)
                    .callback.onAdFailedToShow(adError.code, adError.toString())
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as AdMobInterstitialHolder)
                    .callback.onAdFailedToShow(adError.code, adError.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (target as AdMobRewardedHolder)
                    .callback.onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }
    /**
     * Type 0 only logs the impression. Other types forward it to their holder, and unknown types
     * are again cast to AdMobRewardedHolder.
     */
    override fun onAdImpression() {
        when (type) {
            0 -> {
                super.onAdImpression()
                AdLogger.d("onAdImpression: called")
            }
            1 -> {
                super.onAdImpression()
                (target as InterstitialAdHolder)
                    .callback.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                (target as RewardedAdHolder)
                    .callback.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                (target as NativeInterstitialHolder)
                    .callback.onAdImpression()
            }
            4 -> {
                super.onAdImpression()
                (target as RewardedInterstitialHolder)
                    .callback.onAdImpression()
            }
            5 -> {
                super.onAdImpression()
                (target as AdMobInterstitialHolder)
                    .callback.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                (target as AdMobRewardedHolder)
                    .callback.onAdImpression()
            }
        }
    }
    override fun onAdShowedFullScreenContent() {
        when (type) {
            0 -> {
                AdLogger.d("onAdShowedFullScreenContent: called")
                // Both flags go up so that AppOpenAdManager's checks reject another show while
                // this ad is on screen. The dismissal branch lowers them again.
                InterstitialAdManager.isShowing = true
                AppOpenAdManager.isShowingAd = true
                try {
                    val a = target as AppOpenAdManager
                    // The activity is recorded so that the dismissal branch can check it is still
                    // alive before touching its views. The container is shown only under that same
                    // condition.
                    a.fullScreenActivity = a.currentActivity
                    a.adContainerView = a.currentActivity?.findViewById(R.id.banner_container_parent)
                    val act = a.fullScreenActivity
                    if (a.adContainerView != null && act != null && !act.isFinishing && !act.isDestroyed) {
                        a.adContainerView?.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                (target as InterstitialAdHolder)
                    .callback.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                (target as RewardedAdHolder)
                    .callback.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                (target as NativeInterstitialHolder)
                    .callback.onAdOpened()
            }
            4 -> {
                super.onAdShowedFullScreenContent()
                (target as RewardedInterstitialHolder)
                    .callback.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent()
                (target as AdMobInterstitialHolder)
                    .callback.onAdOpened()
            }
            else -> {
                super.onAdShowedFullScreenContent()
                (target as AdMobRewardedHolder)
                    .callback.onAdOpened()
            }
        }
    }
}
