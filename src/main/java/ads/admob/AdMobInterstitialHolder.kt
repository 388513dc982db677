/*
 * Ties the app listener, an optional loaded listener and the ad state to one forwarding callback.
 * That callback is created with this holder at construction, so it stays one object for the
 * holder's lifetime.
 */
package ads.admob

import ads.holder.AdEventListener
import ads.holder.AdLoadedListener
import ads.holder.InterstitialAdState
import ads.interstitial.ForwardingFullScreenCallback
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Holds one AdMob interstitial ad (InterstitialLoadCallback's other types fill [state]). Its full-screen events reach [callback] through ForwardingFullScreenCallback type 5.
 */
class AdMobInterstitialHolder(
    val callback: AdEventListener,
    val listener: AdLoadedListener? = null,
) {
    val state = InterstitialAdState()
    val fullScreenCallback: FullScreenContentCallback = ForwardingFullScreenCallback(this, 5)
}
