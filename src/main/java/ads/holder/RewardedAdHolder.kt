/*
 * Keeps only the listener. The forwarding callback is built at construction and stays the same
 * object for this holder.
 */
package ads.holder

import ads.interstitial.ForwardingFullScreenCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Holds one rewarded ad. Its full-screen events reach [callback] through ForwardingFullScreenCallback type 2.
 */
class RewardedAdHolder(
    val callback: AdEventListener,
) {
    val fullScreenCallback: FullScreenContentCallback = ForwardingFullScreenCallback(this, 2)
}
