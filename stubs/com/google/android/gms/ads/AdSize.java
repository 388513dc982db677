// Stand-in for Google Mobile Ads' AdSize (the SDK is not served): remembers the requested width in dp, nothing else.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * Only the width is kept in this stub, while the SDK also picks a banner height for the
     * device's current orientation.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }

    @Override
    public String toString() {
        return "AdSize{widthDp=" + widthDp + "}";
    }
}
