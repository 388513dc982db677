/*
 * Receives native ad load events, writes the outcome into NativeAdLoader's shared flags and the
 * given holder, then reports true or false through callback. The secondary constructor used picks
 * the mode. The one taking callback before holder sets kind 1, for the reload ad. The other sets
 * kind 0, for the native ad. In mode 0 a result ends isLoading and updates holder.loadingState. In
 * mode 1 it ends isReloading and sets hasRetried. A failure in either mode also clears that mode's
 * ad on the holder and hides the ad container.
 */
package ads.nativead

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.AdLogger

class NativeAdListener : AdListener {

    // Selects which loader state this listener updates: 0 = native ad, otherwise the reload ad (pendingAd)
    val kind: Int
    val nativeAdHolder: AdConfig2
    val callback: (Boolean) -> Unit
    val holder: NativeAdLoader

    constructor(
        nativeAdHolder: AdConfig2,
        callback: (Boolean) -> Unit,
        holder: NativeAdLoader
    ) {
        this.kind = 1
        this.nativeAdHolder = nativeAdHolder
        this.callback = callback
        this.holder = holder
    }

    constructor(
        nativeAdHolder: AdConfig2,
        holder: NativeAdLoader,
        callback: (Boolean) -> Unit
    ) {
        this.kind = 0
        this.nativeAdHolder = nativeAdHolder
        this.callback = callback
        this.holder = holder
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Code, cause and message are all folded into the single log line below.
        val error =
            String.format(
                "ErrorCode = %s && ErrorCause = %s && ErrorMessage = %s",
                loadAdError.code,
                loadAdError.cause,
                loadAdError.message,
            )

        when (kind) {
            0 -> {
                AdLogger.logLoad("Failed to load due to : $error")
                NativeAdLoader.isLoading = false
                holder.loadedAd = null
                holder.loadingState.k(false)
                nativeAdHolder.adContainer.visibility = View.GONE
                callback(false)
            }

            else -> {
                AdLogger.logLoad("Failed to load due to : $error")
                NativeAdLoader.isReloading = false
                // hasRetried is set on both outcomes, so it marks completion rather than success.
                NativeAdLoader.hasRetried = true
                holder.pendingAd = null
                nativeAdHolder.adContainer.visibility = View.GONE
                callback(false)
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                AdLogger.logLoad("Native loaded ${nativeAdHolder.adUnitId}")

                NativeAdLoader.isLoading = false
                holder.loadingState.k(true)

                callback(true)
            }

            else -> {
                // Unlike a failure, a success in this mode leaves holder.pendingAd as it is.
                super.onAdLoaded()
                AdLogger.logLoad("load ad called with id = ${nativeAdHolder.adUnitId}")

                NativeAdLoader.isReloading = false
                NativeAdLoader.hasRetried = true

                callback(true)
            }
        }
    }
}
