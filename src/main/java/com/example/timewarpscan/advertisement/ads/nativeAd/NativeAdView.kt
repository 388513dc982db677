/*
 * Inflates the native ad layout into itself and exposes two of its child views.
 */
package com.example.timewarpscan.advertisement.ads.nativeAd

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R

class NativeAdView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * Lazy lookups run on first access, after init has inflated the layout, so findViewById can
     * find the views.
     */
    val adParentWithPlaceHolder: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.unitedFormNativeSkeletonLayout1)!!
    }
    val adFrame: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.unitedFormNativeAdFrame1)!!
    }

    init {
        inflate(context, R.layout.native_layout, this)
    }


}
