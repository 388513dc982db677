/*
 * The declaration order matches the numbers 0 to 3 that Analytics.adStyleOf accepts.
 */
package ads.nativead

/**
 * Template of a native ad slot. NativeAdLoader picks the layout by ordinal: SEVEN_B the medium
 * template, STYLE_300x250 the small one, STYLE_320x50 the banner-like one.
 */
enum class AdStyle {
    SEVEN_B,
    STYLE_300x250,
    STYLE_320x50,
    STYLE_CUSTOM,
}
