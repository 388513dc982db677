// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged result callback of a banner
// loader (kind selects the role); its result goes to the loader's BannerResultCallback once.
package callbacks;

import ad.parser.AdError2;
import ad.parser.BannerResultCallback;
import ad.parser.BannerSource;
import ad.parser.BaseBannerLoader;

public class AdResultCallback {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int kind;

    public AdResultCallback(Object target, Object argument, Object extra, int kind) {
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.kind = kind;
    }

    public void onResult(BannerSource source, AdError2 error) {
        if (target instanceof BaseBannerLoader) {
            BaseBannerLoader loader = (BaseBannerLoader) target;
            BannerResultCallback callback = loader.resultCallback;
            if (callback != null) {
                loader.resultCallback = null;
                callback.onResult(source, error);
            }
        }
    }
}
