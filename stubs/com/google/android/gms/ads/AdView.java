// Stand-in for Google Mobile Ads' AdView (the SDK is not served): loads no ad; a load answers through onAdFailedToLoad with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Posts a no-fill failure to whichever listener is set when the post runs on the main looper. */
    public void loadAd(AdRequest request) {
        // There is no check that an ad unit id and size were set first, although the SDK's loadAd
        // throws IllegalStateException when either is missing.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
