// Stand-in for the AppLovin SDK's MaxNativeAdView (the AppLovin SDK is not served): the view of a MAX
// native ad. c(view) is the SDK's posted layout step; no ad is ever loaded, so it does nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    public static void c(MaxNativeAdView view) {
    }
}
