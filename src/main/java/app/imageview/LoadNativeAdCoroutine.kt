/*
 * Decides whether and how the image viewer shows a native ad. With no context nothing happens, and
 * when offline or with ads disabled the container is hidden. Otherwise, after a short wait, it
 * builds an AdConfig2 for the fragment's ad views and either reuses the activity's loaded ad or
 * requests a new one. Remote settings supply the enable switch, headline, frame ratio and tag
 * colour, with local resource colours as fallbacks. Everything after the wait requires the host to
 * be MainActivity, whose adManager holds the loaded ad and the loading state.
 */
package app.imageview

import kotlinx.coroutines.delay
import observers.LiveDataObserver
import app.callbacks.RunnableWrapper
import ads.nativead.AdConfig2
import ads.nativead.AdStyle
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import config.AdConfig2 as AdSettings
import androidx.core.content.ContextCompat
import analytics.Analytics
import ui.dialogs.NativeAdCallback
import adflags.AdFlags
import logging.AdLogger
import extensions.hide

suspend fun loadNativeAd(fragment: ImageViewerFragment) {
    fragment.context?.let { ctx ->
        if (!Analytics.isNetworkAvailable(ctx) || AdFlags.adsDisabled.value == true) {
            val nativeAdContainer = fragment.binding.nativeAdContainer
            nativeAdContainer.hide()
            return
        }

        delay(200L)

        if (AdSettings.imageViewerNativeEnabled) {
            fragment.activity?.let { act ->
                if (act is MainActivity) {
                    val nativeAdParent = fragment.binding.nativeAdContainer.adParentWithPlaceHolder
                    val trendingFrame = fragment.binding.nativeAdContainer.adFrame

                    // Only ratios strictly between 0 and 1 are used: 0.35 stays 0.35, while 0, 1
                    // or 1.5 fall back to 0.2.
                    val ratio = AdSettings.imageViewerAdFrameRatio
                    val adConfig = AdConfig2(
                        adParentWithPlaceHolder = nativeAdParent,
                        adFrame = trendingFrame,
                        adStyle = AdStyle.SEVEN_B,
                        adHeadline = AdSettings.imageViewerNativeAd,
                        smallHeadlineTextColor = ContextCompat.getColor(act, R.color.background_grey_dark),
                        headlineTextColor = ContextCompat.getColor(act, R.color.space_cadet),
                        bodyTextColor = ContextCompat.getColor(act, R.color.space_cadet),
                        adFrameRatio = if (ratio > 0.0f && ratio < 1.0f) ratio else 0.2f,
                        tagLayoutBackgroundColor = Analytics.parseColor(AdSettings.imageViewerTagColor) ?: ContextCompat.getColor(act, R.color.cta_fill_green)
                    )

                    // Show an already loaded ad, otherwise load a new one
                    val adManager = act.adManager
                    val loadedAd = adManager.loadedAd
                    if (loadedAd != null) {
                        adManager.populateAd(loadedAd, adConfig, false)
                    } else {
                        adManager.loadNativeAd(adConfig, false, NativeAdCallback(adManager, adConfig, 3))
                    }

                    // This runs after both branches, so the observer is attached whether the ad
                    // was reused or newly requested.
                    act.adManager.loadingState.e(
                        fragment.viewLifecycleOwner,
                        LiveDataObserver(7, RunnableWrapper(act, adConfig, fragment, 5))
                    )
                }
            }
        } else {
            AdLogger.log("native ad on imageviewer disabled")
        }
    }
}
