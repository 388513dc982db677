/*
 * Handles full-screen events for the interstitial held in InterstitialAdManager's shared state.
 * Each outcome updates the isShowing flag, the stored ad and possibly lastShownTimeMillis, and
 * reports a short event name through onEvent. After a dismissal or a failed show, loading of the
 * next interstitial for the same ad unit starts at once with a no-op completion.
 */
package ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.AdLogger
import java.util.Calendar

class InterstitialFullScreenCallback(
    private val activity: Activity,
    private val onEvent: (String) -> Unit,
    private val adUnitId: String,
) : FullScreenContentCallback() {

    /**
     * Releases the showing flag, drops the used ad, stamps lastShownTimeMillis and reloads. The
     * event is reported before the ad reference is cleared.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        AdLogger.i("onAdDismissedFullScreenContent: called")
        com.bumptech.glide.d_2.f0(activity)
        InterstitialAdManager.isShowing = false
        onEvent("on_dismissed")
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.lastShownTimeMillis = Calendar.getInstance().timeInMillis
        InterstitialAdManager.isShowing = false
        InterstitialAdManager.loadInterstitial(activity, adUnitId, UnitFunction)
    }

    /**
     * Unlike dismissal, a failed show leaves lastShownTimeMillis unchanged.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        com.bumptech.glide.d_2.f0(activity)

        InterstitialAdManager.isShowing = false
        InterstitialAdManager.isShowing = false
        AdLogger.i("onAdFailedToShowFullScreenContent: called with error: ${adError.message}")
        onEvent("on_failed_to_show")
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.loadInterstitial(activity, adUnitId, UnitFunction)
    }

    /**
     * The ad reference is already dropped here while the ad is still on screen. The shown time is
     * stamped now and again at dismissal.
     */
    override fun onAdImpression() {
        super.onAdImpression()

        com.bumptech.glide.d_2.f0(activity)
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.isShowing = true
        InterstitialAdManager.lastShownTimeMillis = Calendar.getInstance().timeInMillis
        AdLogger.i("onAdImpression: called")
        onEvent("on_impression")
    }

    /**
     * No event is reported through onEvent for this step.
     */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        InterstitialAdManager.isShowing = true
        AdLogger.i("onAdShowedFullScreenContent: called")
        InterstitialAdManager.isShowing = true
    }
}
