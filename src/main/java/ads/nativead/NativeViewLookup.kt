package ads.nativead

import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView

// Variant 0 finds the ad frame, any other variant the native container
class NativeViewLookup(val adView: NativeAdView, val variant: Int) : () -> Any? {
    /**
     * findViewById returns null when the id is absent from adView's hierarchy, so callers must
     * handle a null result.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> adView.findViewById<FrameLayout>(R.id.adFm)
            else -> adView.findViewById<ConstraintLayout>(R.id.nativeContainer)
        }
    }
}
