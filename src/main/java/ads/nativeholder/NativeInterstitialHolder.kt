/*
 * Follows the other interstitial holders: state starts with no ad, listener may be null, and one
 * forwarding callback object is made per holder at construction.
 */
package ads.nativeholder

import ads.holder.AdEventListener
import ads.holder.AdLoadedListener
import ads.holder.InterstitialAdState
import ads.interstitial.ForwardingFullScreenCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Holds one interstitial ad (InterstitialLoadCallback type 2 fills [state]). Its full-screen events reach [callback] through ForwardingFullScreenCallback type 3.
 */
class NativeInterstitialHolder(
    val callback: AdEventListener,
    val listener: AdLoadedListener? = null,
) {
    val state = InterstitialAdState()
    val fullScreenCallback: FullScreenContentCallback = ForwardingFullScreenCallback(this, 3)
}
