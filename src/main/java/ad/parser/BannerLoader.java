/*
 * Loads a banner either from a preset source or through the base loader. The constructor that
 * takes a VideoBanner sets kind 0 with a ListFactory(21); the one that takes a NativeBanner sets
 * kind 1 with a CacheFactory(22). With a non-null source, load calls tryLoad with a fresh
 * ResultHolder(4) and reports the result to the callback, passing the holder's error only when
 * tryLoad returned null. With a null source it defers to the base load.
 */
package ad.parser;

import android.content.Context;

import cache.CacheFactory;
import callbacks.AdResultCallback;
import holders.AdContextHolder;
import lists.ListFactory;

public final class BannerLoader extends BaseBannerLoader {

    public final int kind;
    public final BannerSource source;

    @Override
    public final void load(AdRequestContext requestContext, Context context, AdResultCallback callback) {

        AdError2 error = null;
        BannerSource source = this.source;
        switch (kind) {

            case 0:
                ResultHolder holder = new ResultHolder(4);

                VideoBanner mid = (VideoBanner) source;
                if (mid != null) {
                    mid = (VideoBanner) tryLoad(mid, holder, context);
                    // error stays null, so a successful load reports no error.
                    callback.onResult(mid, mid == null ? (AdError2) holder.error : error);
                } else {
                    super.load(requestContext, context, callback);
                }
                break;

            // default covers kind 1, the only other value the constructors set.
            default:
                NativeBanner nativeSource = (NativeBanner) source;
                if (nativeSource != null) {
                    ResultHolder nativeHolder = new ResultHolder(4);
                    NativeBanner loaded = (NativeBanner) tryLoad(nativeSource, nativeHolder, context);
                    callback.onResult(loaded, loaded == null ? (AdError2) nativeHolder.error : error);
                } else {
                    super.load(requestContext, context, callback);
                }
                break;
        }
    }

    public BannerLoader(AdContextHolder adContextHolder, AdConfig3 adConfig3, VideoBanner videoBanner) {
        super(new ListFactory(21), adConfig3, adContextHolder);
        this.kind = 0;
        this.source = videoBanner;
    }

    public BannerLoader(AdContextHolder adContextHolder, NativeBanner nativeBanner, AdConfig3 adConfig3) {
        super(new CacheFactory(22), adConfig3, adContextHolder);
        this.kind = 1;
        this.source = nativeBanner;
    }
}
