/*
 * Loads an adaptive banner into MainActivity's banner container after a half-second delay. It
 * hides the bottom ad area instead when there is no network, when a banner already exists, or when
 * premium is not known to be false (true or not yet set). The activity's adView is the shared
 * state: once it is set, later runs only hide the area.
 */
package app.main

import android.util.DisplayMetrics
import android.view.View
import config.AdConfig2
import app.extensions.isNetworkAvailable
import adflags.AdFlags
import com.example.timewarpscan.ui.core.MainActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.delay

class LoadAdBannerCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        delay(500L)
        if (activity.baseContext.isNetworkAvailable()) {
            if (activity.adView == null) {
                if (AdFlags.premiumLiveData.value == false) {
                    activity.adView = AdView(activity)
                    activity.adView?.adUnitId = AdConfig2.bannerAdUnitId
                    activity.binding.bannerContainer.removeAllViews()
                    activity.binding.bannerContainer.addView(activity.adView)
                    val display = activity.windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val density = outMetrics.density
                    var binding_bannerContainer_width = activity.binding.bannerContainer.width.toFloat()
                    var outMetrics_widthPixels = outMetrics.widthPixels.toFloat()
                    // A container that has not been measured yet reports width 0, so the full
                    // screen width is used instead.
                    if (binding_bannerContainer_width == 0.0f) {
                        binding_bannerContainer_width = outMetrics_widthPixels
                    }
                    // The size takes the width in dp: for example, 1080 px at density 2.75 gives
                    // 392.7, which is truncated to 392 dp.
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (binding_bannerContainer_width / density).toInt())
                    activity.adView?.setAdSize(adSize)
                    // A collapsible banner sends the extras bundle collapsible=bottom through
                    // AdMobAdapter; otherwise the request is plain.
                    val request = if (AdConfig2.isCollapsibleBanner) {
                        val builder = AdRequest.Builder()
                        val extras = androidx.core.os.bundleOf(Pair("collapsible", "bottom"))
                        builder.addNetworkExtrasBundle(
                            AdMobAdapter::class.java,
                         extras
                        ).build()
                    } else {
                        AdRequest.Builder().build()
                    }
                    activity.adView?.loadAd(request)
                    activity.adView?.setAdListener(AdCallbackListener(activity, 0))
                    // Returning here keeps the bottom area visible; only the fall-through path
                    // below hides it.
                    return
                }
            }
        }
        // Reached when any of the network, existing-banner or premium checks fails.
        val binding_bottomLayout = activity.binding.bottomLayout
        binding_bottomLayout.visibility = View.GONE
        val binding_adContainer = activity.binding.adContainer
        binding_adContainer.visibility = View.GONE
    }
}
