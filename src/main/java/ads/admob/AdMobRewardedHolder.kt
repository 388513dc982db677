/*
 * Holds only the event listener and its forwarding callback. Unlike the interstitial holders, it
 * keeps no ad state.
 */
package ads.admob

import ads.holder.AdEventListener
import ads.interstitial.ForwardingFullScreenCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Holds one AdMob rewarded ad. Its full-screen events reach [callback] through ForwardingFullScreenCallback type 6.
 */
class AdMobRewardedHolder(
    val callback: AdEventListener,
) {
    val fullScreenCallback: FullScreenContentCallback = ForwardingFullScreenCallback(this, 6)
}
