/*
 * Fills the native ad slot of the camera filter home dialog when that dialog is shown. It returns
 * early if remote settings disable native ads or the fragment is not attached to a MainActivity.
 * Otherwise it builds an AdConfig2 from the dialog's ad views, remote settings and theme colours.
 * An ad already held by the activity's NativeAdLoader is shown at once, and a new load with a
 * NativeAdCallback is requested only when none is held.
 */
package mivaza

import android.content.DialogInterface
import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.example.timewarpscan.R
import ui.dialogs.NativeAdCallback
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import com.google.android.gms.ads.nativead.NativeAd
import config.RemoteConfig as RemoteSettings
import databinding.HomeDialogBinding
import androidx.core.content.ContextCompat
import logging.AdLogger
import ads.nativead.AdConfig2
import ads.nativead.NativeAdLoader
import utils.Analytics

class HomeDialogShowListener(private val fragment: SwipeCameraFilters) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val fragment = this.fragment
        Log.d("Camera Filter", "homeScreenDialog: dialog showed")
        val binding: HomeDialogBinding = fragment.homeDialogBinding
        if (!RemoteSettings.nativeAdEnabled) {
            AdLogger.log("native ad on camera disabled")
            return
        }

        val activity: FragmentActivity? = fragment.activity
        // The activity is null while the fragment is detached. Passing the MainActivity check also
        // smart-casts it, which gives access to adManager below.
        if (activity == null || activity !is MainActivity) return
        val container: ConstraintLayout = binding.nativeAdView.adParentWithPlaceHolder
        val frame: FrameLayout = binding.nativeAdView.adFrame
        val adUnitId = RemoteSettings.adUnitId
        val style = Analytics.resolveStyle(RemoteSettings.styleKey)
        val titleTextColor = ContextCompat.getColor(activity, R.color.onboarding_bg)
        val bodyTextColor = ContextCompat.getColor(activity, R.color.onboarding_ad_text)
        val ctaTextColor = ContextCompat.getColor(activity, R.color.onboarding_ad_text)
        val bgColorStr = Analytics.resolveColor(RemoteSettings.colorKey)
        // The remote colour is used when resolveColor returns non-null; otherwise the green CTA
        // colour resource is the fallback.
        val bgColor = bgColorStr ?: ContextCompat.getColor(activity, R.color.cta_fill_green)
        val customLayout = RemoteSettings.adRatio
        // Only ratios strictly between 0 and 1 pass through. For example, 0.35 stays 0.35, while
        // 0, -1, 1.0 and 2.5 all fall back to 0.2.
        val ratio: Float = if (customLayout > 0.0f) {
            if (customLayout >= 1.0f) 0.2f else customLayout
        } else {
            0.2f
        }
        val adConfig = AdConfig2(
            container,
            frame,
            style,
            adUnitId,
            titleTextColor,
            bodyTextColor,
            ctaTextColor,
            ratio,
            bgColor
        )
        val adManager: NativeAdLoader = activity.adManager
        val loadedAd: NativeAd? = adManager.loadedAd
        // A held ad is populated and the method returns, so no second request is made while one is
        // available.
        if (loadedAd != null) {
            adManager.populateAd(loadedAd, adConfig, false)
            return
        }
        adManager.loadAd2(adConfig, false, NativeAdCallback(adManager, adConfig, 8))
    }
}
