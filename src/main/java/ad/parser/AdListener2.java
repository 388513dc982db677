/*
 * Callback interface for an ad display: it receives the WebView, messages, the context, a loaded
 * banner with its play URL, size changes and the final AdSettings.
 */
package ad.parser;

import android.content.Context;
import android.webkit.WebView;

public interface AdListener2 extends AdListenerBase {

    void attachWebView(WebView adWebView);

    void onMessage(String message);

    void onContextReady(Context context);

    void onBannerLoaded(AdBase ad, Context context, String playUrl);

    void onSizeChanged(float width, float height, Context context);

    void onAdResult(AdSettings result);
}
