// Stand-in for Google Mobile Ads' NativeAdView (the SDK is not served): a plain FrameLayout that remembers the asset views and ad it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /** Nothing registers a price view here, so this is always null. */
    public View getPriceView() {
        return null;
    }

    /** Nothing registers a store view here, so this is always null. */
    public View getStoreView() {
        return null;
    }

    /** Nothing registers a star-rating view here, so this is always null. */
    public View getStarRatingView() {
        return null;
    }

    /** Nothing registers an advertiser view here, so this is always null. */
    public View getAdvertiserView() {
        return null;
    }

    /**
     * The ad is only stored in this stub, while the SDK's setNativeAd also registers the asset
     * views for impression and click tracking.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
