/*
 * One callback object serves two ad flows, picked by kind. Kind 0 reports completion to a stored
 * function, and kind 23 hands a loaded native ad to a stored loader. Both methods ignore every
 * other kind.
 */
package app.color

import ads.nativead.AdConfig2
import ads.nativead.NativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Merged callback of the ad flows, by kind:
 * 0 - consent gathering finished: onComplete() hands true ("ads may load") to the
 *     (Boolean) -> Unit in owner;
 * 23 - the native ad of a NativeAdLoader reload arrived: onNativeAdLoaded stores it as the
 *     loader's pendingAd (shown by the exit dialog).
 */
class ConsentCallback(
    val kind: Int,
    val owner: Any?,
    val config: AdConfig2?,
) : NativeAd.OnNativeAdLoadedListener {

    /** Consent gathering finished (form dismissed, not required, or the update failed). */
    constructor(onResult: (Boolean) -> Unit) : this(0, onResult, null)

    @Suppress("UNCHECKED_CAST")
    fun onComplete() {
        when (kind) {
            // Always passes true. owner must be a (Boolean) -> Unit, or the cast throws.
            0 -> (owner as (Boolean) -> Unit).invoke(true)
            else -> {}
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        when (kind) {
            23 -> (owner as NativeAdLoader).pendingAd = ad
            else -> {}
        }
    }
}
