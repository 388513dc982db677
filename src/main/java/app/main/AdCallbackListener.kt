/*
 * Forwards Google Mobile Ads callbacks to one of four receivers, chosen by the integer kind given
 * at construction. Kind 0 treats the target as the main activity and mostly just logs. Kinds 1, 2
 * and 3 cast the target to a banner, native or interstitial wrapper and relay each event to that
 * wrapper's listener. In every branch the base AdListener method is called first. On a load
 * failure, the wrapper kinds also remove the ad view from its container before reporting.
 */
package app.main

import android.util.Log
import bannerad.BannerAdWrapper
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import interstitialad.InterstitialAdWrapper
import nativead.NativeAdWrapper

/**
 * The target is held as Any and cast inside each callback, so a kind that does not match the
 * target's real type fails with a ClassCastException when that callback fires.
 */
class AdCallbackListener(
    private val target: Any,
    private val kind: Int,
) : AdListener() {

    /**
     * Kind 0, and any kind other than 1, 2 or 3, only calls the base method here. The other
     * callbacks treat every kind other than 0, 1 and 2 as interstitial.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> { super.onAdClicked() }
            1 -> {
                super.onAdClicked()
                val wrapper = target as BannerAdWrapper
                wrapper.listener.onAdClicked()
            }
            2 -> {
                super.onAdClicked()
                val wrapper = target as NativeAdWrapper
                wrapper.listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                val wrapper = target as InterstitialAdWrapper
                wrapper.listener.onAdClicked()
            }
            else -> { super.onAdClicked() }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            // Kind 0 only logs under the banner tag and does not cast the target.
            0 -> {
                super.onAdClosed()
                Log.i("banner_ad_log", "onAdClosed: ")
            }
            1 -> {
                super.onAdClosed()
                val wrapper = target as BannerAdWrapper
                wrapper.listener.onAdClosed()
            }
            2 -> {
                super.onAdClosed()
                val wrapper = target as NativeAdWrapper
                wrapper.listener.onAdClosed()
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here and is cast to the interstitial
                // wrapper.
                super.onAdClosed()
                val wrapper = target as InterstitialAdWrapper
                wrapper.listener.onAdClosed()
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            // In kind 0 the target must be a MainActivity; a failed load hides the bottom bars so
            // no empty ad area stays on screen.
            0 -> {
                super.onAdFailedToLoad(loadAdError)
                val activity = target as MainActivity
                activity.hideBottomBars()
                Log.i("banner_ad_log", "onAdFailedToLoad: ${loadAdError.message}")
            }
            1 -> {
                super.onAdFailedToLoad(loadAdError)
                val wrapper = target as BannerAdWrapper
                // The ad view is removed only when both the container's view group and its ad view
                // are non-null, so a partly set up container is skipped without error.
                val container = wrapper.container
                val viewGroup = container.viewGroup
                if (viewGroup != null) {
                    val adView = container.adView
                    if (adView != null) {
                        viewGroup.removeView(adView)
                    }
                }
                // The listener gets the numeric code and message rather than the LoadAdError
                // object itself.
                val errorCode = loadAdError.code
                val errorMsg = loadAdError.message
                wrapper.listener.onAdFailedToLoad(errorCode, errorMsg)
            }
            2 -> {
                super.onAdFailedToLoad(loadAdError)
                val wrapper = target as NativeAdWrapper
                val container = wrapper.container
                val viewGroup = container.viewGroup
                if (viewGroup != null) {
                    val adView = container.adView
                    if (adView != null) {
                        viewGroup.removeView(adView)
                    }
                }
                val errorCode = loadAdError.code
                val errorMsg = loadAdError.message
                wrapper.listener.onAdFailedToLoad(errorCode, errorMsg)
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
                val wrapper = target as InterstitialAdWrapper
                val container = wrapper.container
                val viewGroup = container.viewGroup
                if (viewGroup != null) {
                    val adView = container.adView
                    if (adView != null) {
                        viewGroup.removeView(adView)
                    }
                }
                val errorCode = loadAdError.code
                val errorMsg = loadAdError.message
                wrapper.listener.onAdFailedToLoad(errorCode, errorMsg)
            }
        }
    }

    /**
     * Impressions follow the same split as closes: kind 0 logs, and the other kinds notify their
     * wrapper.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                Log.i("banner_ad_log", "onAdImpression: ")
            }
            1 -> {
                super.onAdImpression()
                val wrapper = target as BannerAdWrapper
                wrapper.listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                val wrapper = target as NativeAdWrapper
                wrapper.listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                val wrapper = target as InterstitialAdWrapper
                wrapper.listener.onAdImpression()
            }
        }
    }

    /**
     * A successful load is relayed to the wrapper listener, where showing the ad can happen; kind
     * 0 only logs.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                Log.i("banner_ad_log", "onAdLoaded: ")
            }
            1 -> {
                super.onAdLoaded()
                val wrapper = target as BannerAdWrapper
                wrapper.listener.onAdLoaded()
            }
            2 -> {
                super.onAdLoaded()
                val wrapper = target as NativeAdWrapper
                wrapper.listener.onAdLoaded()
            }
            else -> {
                super.onAdLoaded()
                val wrapper = target as InterstitialAdWrapper
                wrapper.listener.onAdLoaded()
            }
        }
    }

    /**
     * Opens are dispatched like loads, with the same interstitial fallback for unknown kinds.
     */
    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                Log.i("banner_ad_log", "onAdOpened: ")
            }
            1 -> {
                super.onAdOpened()
                val wrapper = target as BannerAdWrapper
                wrapper.listener.onAdOpened()
            }
            2 -> {
                super.onAdOpened()
                val wrapper = target as NativeAdWrapper
                wrapper.listener.onAdOpened()
            }
            else -> {
                super.onAdOpened()
                val wrapper = target as InterstitialAdWrapper
                wrapper.listener.onAdOpened()
            }
        }
    }

}
