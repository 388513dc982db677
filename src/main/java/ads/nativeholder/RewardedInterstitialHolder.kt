/*
 * Keeps only the event listener. The forwarding callback is built at construction and stays the
 * same object for this holder.
 */
package ads.nativeholder

import ads.holder.AdEventListener
import ads.interstitial.ForwardingFullScreenCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Holds one rewarded interstitial ad. Its full-screen events reach [callback] through ForwardingFullScreenCallback type 4.
 */
class RewardedInterstitialHolder(
    val callback: AdEventListener,
) {
    val fullScreenCallback: FullScreenContentCallback = ForwardingFullScreenCallback(this, 4)
}
