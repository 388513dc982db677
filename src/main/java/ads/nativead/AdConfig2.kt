/*
 * The nine constructor values fix the slot, and the getters only rename them. parentView and
 * adContainer are the same layout, and adId and adUnitId are the same string, taken from
 * adHeadline. The var fields start at zero, empty, null or 0.2 defaults, and whatever configures
 * the slot sets them after construction.
 */
package ads.nativead

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One native ad slot of a screen: the placeholder parent (with its shimmer), the frame the ad
 * view goes into, the template, the ad unit and the colours. Screens build it with the nine
 * constructor values; NativeAdLoader reads the names below them.
 */
class AdConfig2(
    val adParentWithPlaceHolder: ConstraintLayout,
    val adFrame: FrameLayout,
    val adStyle: AdStyle,
    val adHeadline: String,
    val smallHeadlineTextColor: Int?,
    val headlineTextColor: Int?,
    val bodyTextColor: Int?,
    val adFrameRatio: Float,
    val tagLayoutBackgroundColor: Int?,
) {
    // The slot's views, under the loader's names
    val parentView: ConstraintLayout get() = adParentWithPlaceHolder
    val adContainer: ConstraintLayout get() = adParentWithPlaceHolder
    val adLayoutType: AdStyle get() = adStyle

    // Ad unit id
    val adId: String get() = adHeadline
    /**
     * The ad unit id comes from the adHeadline constructor value, not from a separate field.
     */
    val adUnitId: String get() = adHeadline

    // Slot size and margins (px); the height is used by STYLE_CUSTOM only
    var topLayout: Int = 0
    var topMargin: Int = 0
    var downMargin: Int = 0
    var startMargin: Int = 0
    var endMargin: Int = 0
    var cornerRadius: Float = 0f
    var grayBgColor: Int = 0

    // Text and icon colours
    val headlineColor: Int? get() = headlineTextColor
    val bodyColor: Int? get() = bodyTextColor
    var iconRoundPercent: Float = 0.2f
    var iconBackgroundColor: String = ""

    // Call-to-action button: corner ratio from the screen, fill from its tag colour
    val ctaRoundPercent: Float get() = adFrameRatio
    val ctaBackgroundColor: Int? get() = tagLayoutBackgroundColor
    var ctaTextColor: Int? = null
    var bannerCtaCornerRadius: Float = 0f
    var bannerCtaBackgroundColor: String = ""
    var bannerCtaTextColor: String = ""
}
