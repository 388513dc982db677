/*
 * Stores a loaded app-open ad and its load time on the manager, which starts its 4-hour freshness
 * window. A failed load is only logged and leaves any earlier ad in place.
 */
package ads.interstitial

import logging.AdLogger
import app.time.Clock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    private val manager: AppOpenAdManager
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdLogger.d("onAdFailedToLoad: due to: ${loadAdError.message}")
    }
    override fun onAdLoaded(ad: AppOpenAd) {
        AdLogger.d("onAdLoaded: Ad is loaded ${manager.adUnitId}")
        manager.appOpenAd = ad
        manager.loadTime = Clock.now()
    }
}
