/*
 * Receives interstitial load results and stores them by type. Type 0 fills InterstitialAdManager's
 * shared slot and calls target as a completion function. Type 1 targets an InterstitialAdHolder,
 * type 2 a NativeInterstitialHolder, and any other value an AdMobInterstitialHolder. For a holder,
 * a loaded ad gets the holder's fullScreenCallback and is saved in its state before the listener
 * is told. A failure passes the error code and text to the holder's callback.
 */
package ads.interstitial

import ads.admob.AdMobInterstitialHolder
import ads.holder.InterstitialAdHolder
import logging.AdLogger
import ads.nativeholder.NativeInterstitialHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val target: Any,
    private val type: Int,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (type) {
            // The ad is stored and the loading flag cleared before the completion runs, so the
            // completion already sees the ad. Reloads from InterstitialFullScreenCallback pass
            // UnitFunction here.
            0 -> {
                AdLogger.i("Ad is loaded.")
                InterstitialAdManager.interstitialAd = interstitialAd
                InterstitialAdManager.isLoading = false
                (target as () -> Unit).invoke()
            }
            1 -> {
                super.onAdLoaded(interstitialAd)
                // Smart cast: from here on, target is used as an InterstitialAdHolder.
                target as InterstitialAdHolder
                target
                    .callback.onAdLoaded()
                interstitialAd.fullScreenContentCallback = target.fullScreenCallback
                target.state.ad = interstitialAd
                target.listener?.onAdLoaded()
            }
            2 -> {
                super.onAdLoaded(interstitialAd)
                target as NativeInterstitialHolder
                target
                    .callback.onAdLoaded()
                interstitialAd.fullScreenContentCallback = target.fullScreenCallback
                when (target.state.kind) {
                    0 -> target.state.ad = interstitialAd
                    else -> target.state.ad = interstitialAd
                }
                target.listener?.onAdLoaded()
            }
            else -> {
                super.onAdLoaded(interstitialAd)
                target as AdMobInterstitialHolder
                target
                    .callback.onAdLoaded()
                interstitialAd.fullScreenContentCallback = target.fullScreenCallback
                when (target.state.kind) {
                    0 -> target.state.ad = interstitialAd
                    else -> target.state.ad = interstitialAd
                }
                target.listener?.onAdLoaded()
            }
        }
    }
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (type) {
            // On failure the completion is not invoked, so type-0 callers hear only about
            // successful loads. The slot and the loading flag are still reset.
            0 -> {
                InterstitialAdManager.interstitialAd = null
                InterstitialAdManager.isLoading = false
                AdLogger.i("Ad failed to load due to: ${adError.message}")
            }
            // Holders receive both the numeric error code and the error's full string form.
            1 -> {
                super.onAdFailedToLoad(adError)
                (target as InterstitialAdHolder)
                    .callback.onAdFailedToLoad(
                        adError.code, adError.toString()
                    )
            }
            2 -> {
                super.onAdFailedToLoad(adError)
                (target as NativeInterstitialHolder)
                    .callback.onAdFailedToLoad(
                        adError.code, adError.toString()
                    )
            }
            else -> {
                super.onAdFailedToLoad(adError)
                (target as AdMobInterstitialHolder)
                    .callback.onAdFailedToLoad(
                        adError.code, adError.toString()
                    )
            }
        }
    }
}
