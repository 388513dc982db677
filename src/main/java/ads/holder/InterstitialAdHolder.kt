/*
 * state starts with a null ad, listener may be null, and fullScreenCallback is built once at
 * construction, so one callback object serves this holder.
 */
package ads.holder

import ads.interstitial.ForwardingFullScreenCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Holds one interstitial ad (InterstitialLoadCallback type 1 fills [state]). Its full-screen events reach [callback] through ForwardingFullScreenCallback type 1.
 */
class InterstitialAdHolder(
    val callback: AdEventListener,
    val listener: AdLoadedListener? = null,
) {
    val state = InterstitialAdState()
    val fullScreenCallback: FullScreenContentCallback = ForwardingFullScreenCallback(this, 1)
}
