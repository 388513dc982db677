/*
 * The no-op defaults let an implementer override only the events it needs. InterstitialAdState
 * holds a nullable ad that stays null until something stores one. AdSlot's fields are mutable, so
 * a slot's parent and view can be replaced or cleared later.
 */
package ads.holder

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.interstitial.InterstitialAd

/** The app-side listener of one ad: every event has a no-op default. */
interface AdEventListener {
    fun onAdClicked() {}
    fun onAdClosed() {}
    fun onAdFailedToShow(code: Int, message: String) {}
    fun onAdImpression() {}
    fun onAdOpened() {}
    fun onAdLoaded() {}
    fun onAdFailedToLoad(code: Int, message: String) {}
}

/** Told once a holder's ad has loaded. */
fun interface AdLoadedListener {
    fun onAdLoaded()
}

/** The loaded interstitial of a holder; kind tells which slot of the holder it fills. */
class InterstitialAdState(val kind: Int = 0) {
    var ad: InterstitialAd? = null
}

/** Where a banner-like ad view sits: its parent and the ad view itself. */
class AdSlot(var viewGroup: ViewGroup?, var adView: View?)
