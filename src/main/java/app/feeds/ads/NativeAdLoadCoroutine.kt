/*
 * After a one-second delay, shows the fragment's native ad container and fills it with an ad. When
 * ads are off or the fragment is not attached, it hides the container instead. It builds an ad
 * config from AdConfig2 settings and colour resources. It then either reuses the activity's loaded
 * ad or requests a new one. Finally, it observes the ad manager's live data for as long as the
 * fragment's view lives. Errors are logged, not rethrown.
 */
package app.feeds.ads

import ads.nativead.AdConfig2 as NativeAdConfig
import app.anim.AppUtils
import app.callbacks.RunnableWrapper
import app.video2.DebugUtils
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import config.AdConfig2
import app.util.Analytics
import observers.LiveDataObserver
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import ui.dialogs.NativeAdCallback
import adflags.AdFlags
import logging.AdLogger

internal suspend fun nativeAdLoadCoroutine(fragment: SingleVideoPlayerFragment) {
    delay(1000L)
    // Ads are shown only while the flag is explicitly false
    val areAdsEnabled = AdFlags.adFreeState.d() == false
    // If either check fails, the else branch hides the container.
    if (areAdsEnabled && Analytics.isAttached(fragment)) {
        AppUtils.showView(fragment.binding.nativeAdContainer)

        try {
            if (AdConfig2.nativeAdEnabled) {
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val container = fragment.binding.nativeAdContainer.adParentWithPlaceHolder
                    val frame = fragment.binding.nativeAdContainer.adFrame
                    val provider = AdConfig2.nativeAdProvider
                    val adStyle = Analytics.adStyle(AdConfig2.nativeAdStyle)
                    val colorYes = ContextCompat.getColor(activity, R.color.white)
                    val colorNo = ContextCompat.getColor(activity, R.color.grey_55)
                    val colorUnknown = ContextCompat.getColor(activity, R.color.grey_55)
                    // A null override falls back to black.
                    val colorOverride = if (Analytics.colorOverride(AdConfig2.nativeAdColor) != null) Analytics.colorOverride(AdConfig2.nativeAdColor)
                        else ContextCompat.getColor(activity, R.color.black)
                    // A ratio strictly between 0 and 1 is kept, e.g. 0.5, while 0, 1 or -0.3 all
                    // become 0.2.
                    val overlapRatio = if (AdConfig2.nativeAdOverlapRatio > 0f && AdConfig2.nativeAdOverlapRatio < 1f) AdConfig2.nativeAdOverlapRatio else 0.2f

                    val adConfig = NativeAdConfig(container, frame, adStyle, provider, colorYes, colorNo, colorUnknown, overlapRatio, colorOverride)
                    val manager = activity.adManager

                    // A cached ad is populated at once. Without one, loadAd2 requests a new ad and
                    // passes a NativeAdCallback holding the same manager and config.
                    val loadedAdEntity = manager.loadedAd
                    if (loadedAdEntity != null) {
                        manager.populateAd(loadedAdEntity, adConfig, false)
                    } else {
                        manager.loadAd2(adConfig, false, NativeAdCallback(manager, adConfig, 2))
                    }

                    // This has its own try, so a failure here, such as viewLifecycleOwner throwing
                    // when the fragment has no view, leaves the ad already placed.
                    try {
                        activity.adManager.adLiveData.observe(
                            fragment.viewLifecycleOwner,
                            LiveDataObserver(
                                4, RunnableWrapper(activity, adConfig, fragment, 4)
                            )
                        )
                    } catch (e: Throwable) {
                        DebugUtils.logDebug(e.localizedMessage)
                    }
                }
            } else {
                AdLogger.log("native ad  disabled")
            }
        } catch (e: Throwable) {
            // An error after showView leaves the container visible.
            DebugUtils.logDebug(e.localizedMessage)
        }
    } else {
        AppUtils.hideView(fragment.binding.nativeAdContainer)
    }
}
