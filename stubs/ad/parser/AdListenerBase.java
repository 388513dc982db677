// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of a shown ad (show, click); render reports a native ad as shown.
package ad.parser;

import android.content.Context;
import android.view.View;

public interface AdListenerBase {
    void onAdShown(AdBase ad, View view);

    void onAdClicked(AdBase ad, String url, int clickArea, Context context);

    default void render(NativeAdData data, NativeAdLayout view) {
        onAdShown(data, view);
    }
}
