// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of an interstitial image view.
package ad.parser;

import android.content.Context;
import android.view.View;

public interface InterstitialImageListener {
    void onReady();

    void onBannerClick(ImageBanner ad, String url, int clickArea, Context context);

    void onCloseClick(ImageBanner ad, Context context);

    void onBannerShown(ImageBanner ad, View view);
}
