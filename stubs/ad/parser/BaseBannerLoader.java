// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of banner loaders.
package ad.parser;

import android.content.Context;

import callbacks.AdResultCallback;
import holders.AdContextHolder;

public abstract class BaseBannerLoader {
    public final Object factory;
    public final AdConfig3 adConfig;
    public final AdContextHolder adContextHolder;
    public BannerResultCallback resultCallback;

    public BaseBannerLoader(Object factory, AdConfig3 adConfig, AdContextHolder adContextHolder) {
        this.factory = factory;
        this.adConfig = adConfig;
        this.adContextHolder = adContextHolder;
    }

    /** No request is sent: the callback gets NO_AD. */
    public void load(AdRequestContext requestContext, Context context, AdResultCallback callback) {
        callback.onResult(null, AdError2.NO_AD);
    }

    /** No request is sent: the callback gets NO_AD. */
    public void requestAd(AdRequestContext requestContext, Context context, AdResultCallback callback) {
        callback.onResult(null, AdError2.NO_AD);
    }

    public BannerSource tryLoad(BannerSource source, ResultHolder holder, Context context) {
        return source;
    }
}
