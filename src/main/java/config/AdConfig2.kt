/*
 * A single process-wide store of ad settings as mutable static fields, plus getters that give
 * other screens their own names for them. Every getter reads its field on each call and keeps no
 * copy, so a value written after the remote fetch is seen by the next read. Many getters share one
 * field, so changing a field's default or meaning changes every screen that reads any of its
 * names.
 */
package config

import android.util.Log

/**
 * The ad settings that remote config overwrites (MultiActionHandler kind 4 copies each fetched
 * value in). The values written here are the defaults the app runs with when nothing is fetched.
 * Ad unit ids default to Google's published sample ad units. Several screens read the same
 * setting under another name; those names are the getters below the stored values.
 */
object AdConfig2 {
    // ---- stored values (remote config keys in MultiActionHandler) ----
    @JvmField var exitDialogLayoutType: Int = 0
    /**
     * Read by AdRemoteConfig as the interstitial spacing in seconds.
     */
    @JvmField var cappingDelayValue: Int = 30
    @JvmField var showAppOpenAd: Boolean = true
    @JvmField var showNativeOnImagePreviewNew: Boolean = true
    @JvmField var showNativeOnLanguageVc22: Boolean = true
    @JvmField var showNativeOnSavedImages: Boolean = true
    @JvmField var showNativeOnFeedback: Boolean = true
    @JvmField var interstitialRemoteStrategy: Boolean = true
    @JvmField var nativeRemoteStrategy: Boolean = true
    /**
     * Shared by nativeAlpha, nativeAdOverlapRatio, minTopMarginPercent and imageViewerAdFrameRatio
     * here, and by the radius, alpha and ratio getters of AdRemoteConfig and RemoteConfig. One
     * fetched value therefore sets all of them.
     */
    @JvmField var ctaRadius: Float = 0.2f
    /**
     * The colour string behind every CTA colour getter except the language and onboarding ones,
     * which read their own fields below.
     */
    @JvmField var ctaColor: String = "#26FF00"
    @JvmField var ctaColorForLangVc22: String = "#26FF00"
    @JvmField var ctaColorForNewOnboarding: String = "#26FF00"
    @JvmField var showNativeOnExit: Boolean = true
    /**
     * Read as premiumVariant.
     */
    @JvmField var featureScreenState: Int = 0
    @JvmField var splashNativeLayoutTypeForNew: Int = 0
    @JvmField var languageBottomLayoutTypeForNew: Int = 0
    @JvmField var homePremiumDialogLayoutType: Int = 0
    @JvmField var nativeSingleVideoPlayerAdLayoutType: Int = 0
    @JvmField var showHomePremiumDialog: Int = 0
    @JvmField var showNativeOnVideoPreview: Boolean = true
    @JvmField var bannerShowStrategy: Boolean = true
    @JvmField var showNativeOnSplash: Boolean = true
    @JvmField var showNativeOnPopupScreen: Boolean = true
    @JvmField var showNativeSingleVideoPlayer: Boolean = true
    /**
     * Read as appOpenIntervalSeconds; it has the same default as cappingDelayValue but is stored
     * apart.
     */
    @JvmField var appOpenCapping: Int = 30
    @JvmField var videoPreviewNativeAdLayoutType: Int = 0
    /**
     * Read by AdRemoteConfig as the onboarding native ad's style.
     */
    @JvmField var newOnboardingAdType: Int = 0
    @JvmField var showNativeOnNewOnboarding: Boolean = true
    /**
     * The only ad switch here that defaults to off.
     */
    @JvmField var collapsibleBanner: Boolean = false
    @JvmField var interstitial1Id: String = "ca-app-pub-3940256099942544/1033173712"
    /**
     * Same default as interstitial1Id yet stored apart, so the splash can be given another unit.
     */
    @JvmField var splashInterstitialId: String = "ca-app-pub-3940256099942544/1033173712"
    /**
     * Backs the most getters: the feedback, native, saved-images and image-viewer ids here, and
     * RemoteConfig's language and home-dialog ids.
     */
    @JvmField var nativeAppId: String = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var nativeExitId: String = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var onboardingNativeId: String = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var newOnboardingNativeId: String = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var nativeSplashId: String = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var appOpenId: String = "ca-app-pub-3940256099942544/9257395921"
    @JvmField var bannerId: String = "ca-app-pub-3940256099942544/9214589741"
    @JvmField var rvNativeAd: String = "ca-app-pub-3940256099942544/2247696110"

    // ---- the same settings under the names other screens read ----
    /** Banner shown at all (MainActivity). */
    val showAds: Boolean get() = bannerShowStrategy
    val bannerAdUnitId: String get() = bannerId
    val isCollapsibleBanner: Boolean get() = collapsibleBanner
    /**
     * interstitialAdId, interstitialConfig and interstitialId are three names for one stored id.
     */
    val interstitialAdId: String get() = interstitial1Id
    val interstitialConfig: String get() = interstitial1Id
    val interstitialId: String get() = interstitial1Id
    val appOpenAdUnitId: String get() = appOpenId
    val appOpenEnabled: Boolean get() = showAppOpenAd
    val appOpenIntervalSeconds: Int get() = appOpenCapping
    val nativeEnabled: Boolean get() = nativeRemoteStrategy
    val exitNativeEnabled: Boolean get() = showNativeOnExit
    val exitNativeId: String get() = nativeExitId
    val exitNativeLayout: Int get() = exitDialogLayoutType
    val feedbackNativeEnabled: Boolean get() = showNativeOnFeedback
    val feedbackNativeId: String get() = nativeAppId
    val nativePreviewEnabled: Boolean get() = showNativeOnVideoPreview
    val nativeAdUnitId: String get() = nativeAppId
    val nativeAdLayout: Int get() = videoPreviewNativeAdLayoutType
    val nativeAdEnabled: Boolean get() = showNativeSingleVideoPlayer
    val nativeAdProvider: String get() = rvNativeAd
    val nativeAdStyle: Int get() = nativeSingleVideoPlayerAdLayoutType
    val nativeAdColor: String get() = ctaColor
    val nativeAccentColor: String get() = ctaColor
    val nativeButtonColor: String get() = ctaColor
    /** CTA corner ratio of native ads (0..1). */
    val nativeAlpha: Float get() = ctaRadius
    val nativeAdOverlapRatio: Float get() = ctaRadius
    // Saved-images and image-viewer native ads
    val nativeBannerEnabled: Boolean get() = showNativeOnSavedImages
    val nativeAdId: String get() = nativeAppId
    val minTopMarginPercent: Float get() = ctaRadius
    val imageViewerNativeEnabled: Boolean get() = showNativeOnImagePreviewNew
    val imageViewerNativeAd: String get() = nativeAppId
    val imageViewerAdFrameRatio: Float get() = ctaRadius
    val imageViewerTagColor: String get() = ctaColor
    /** Which premium screen flow runs on first start. */
    val premiumVariant: Int get() = featureScreenState

    /** Debug log line of the ad settings' users. */
    @JvmStatic
    fun d(tag: String, msg: String) {
        // Always logs at debug level under the caller's tag.
        Log.d(tag, msg)
    }

    /** Debug log line of the ad SDK pieces (ad/parser); a null tag logs under "AdConfig2". */
    @JvmStatic
    fun debug(tag: String?, msg: String) {
        Log.d(tag ?: "AdConfig2", msg)
    }
}
