/*
 * Read-only names over AdConfig2 fields, read fresh on each access; nothing is stored here.
 */
package config

/**
 * Remote settings of the splash, language and home-dialog native ads. The values live in [AdConfig2], where
 * the remote config fetch writes them.
 */
object RemoteConfig {
    // Splash native ad
    val splashNativeEnabled: Boolean get() = AdConfig2.showNativeOnSplash
    /**
     * Returns the splash native ad unit id string, not a type code.
     */
    val splashNativeAdType: String get() = AdConfig2.nativeSplashId
    val splashNativeStyle: Int get() = AdConfig2.splashNativeLayoutTypeForNew
    /**
     * The splash CTA uses the common ctaColor, while the language screen reads its own colour
     * field.
     */
    val splashNativeCtaBg: String get() = AdConfig2.ctaColor
    val splashNativeCtaRadius: Float get() = AdConfig2.ctaRadius

    // Language screen native ad
    val nativeLanguageEnabled: Boolean get() = AdConfig2.showNativeOnLanguageVc22
    /**
     * Both language placements read nativeAppId, so they and the home dialog share one unit id.
     */
    val nativeLanguagePlacement: String get() = AdConfig2.nativeAppId
    val nativeLanguageSettingPlacement: String get() = AdConfig2.nativeAppId
    val nativeLanguageTemplate: Int get() = AdConfig2.languageBottomLayoutTypeForNew
    val preferenceBasedAppColor: String get() = AdConfig2.ctaColorForLangVc22
    val buttonAlpha: Float get() = AdConfig2.ctaRadius

    // Home dialog native ad
    val nativeAdEnabled: Boolean get() = AdConfig2.showNativeOnPopupScreen
    val adUnitId: String get() = AdConfig2.nativeAppId
    val styleKey: Int get() = AdConfig2.homePremiumDialogLayoutType
    val colorKey: String get() = AdConfig2.ctaColor
    val adRatio: Float get() = AdConfig2.ctaRadius
}
