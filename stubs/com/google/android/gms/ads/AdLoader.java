// Stand-in for Google Mobile Ads' AdLoader (the SDK is not served): loads no native ad; a load answers through the AdListener's onAdFailedToLoad with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Posts a no-fill failure on the main looper; the native-ad listener is never called. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        /**
         * The context and ad unit id are ignored in this stub, while the SDK's loader requests ads
         * for that unit.
         */
        public Builder(Context context, String adUnitId) {}

        /**
         * The listener is dropped in this stub, whereas the SDK calls it with each native ad it
         * loads.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
