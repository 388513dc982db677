/*
 * Read-only names over AdConfig2 fields, evaluated on every access, so nothing is stored here.
 */
package config

/**
 * Remote ad switches read by the interstitial manager and the onboarding screen. The values live
 * in [AdConfig2], where the remote config fetch writes them.
 */
object AdRemoteConfig {
    /** Interstitials allowed at all. */
    val adsEnabled: Boolean get() = AdConfig2.interstitialRemoteStrategy
    /** Seconds between two interstitials. */
    val interCapSeconds: Int get() = AdConfig2.cappingDelayValue

    // Onboarding native ad
    val nativeLanguageEnabled: Boolean get() = AdConfig2.showNativeOnNewOnboarding
    val nativeLanguageAdId: String get() = AdConfig2.newOnboardingNativeId
    val nativeLanguageStyle: Int get() = AdConfig2.newOnboardingAdType
    val nativeLanguageCtaColor: String get() = AdConfig2.ctaColorForNewOnboarding
    /**
     * The onboarding CTA value is the shared ctaRadius, so it moves with every other ad's radius.
     */
    val nativeLanguageAlpha: Float get() = AdConfig2.ctaRadius
}
