package interstitialad

import ads.holder.AdEventListener
import ads.holder.AdSlot

/**
 * One interstitial ad request of the app: where its view sits ([container]) and who hears its events
 * ([listener]). AdCallbackListener forwards the SDK's events to it and takes a failed view out of
 * its parent.
 */
class InterstitialAdWrapper(
    val container: AdSlot,
    val listener: AdEventListener,
)
