// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the Open Measurement session of an ad view. It measures nothing.
package ad.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.corpmailru.adsession.CreativeType;

import viewability.ObstructionInfo;

public class AdRequest2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public CreativeType creativeType;

    public static AdRequest2 create(Object ad, int mode, Object metadata, Context context) {
        AdRequest2 request = new AdRequest2();
        request.creativeType = CreativeType.HTML_DISPLAY;
        return request;
    }

    public static String injectOmScript(String source) {
        return source;
    }

    public void registerWebView(WebView webView) {
    }

    public void addObstruction(ObstructionInfo obstruction) {
    }

    public void attachView(View view) {
    }

    public void start() {
    }

    public void detach() {
    }

    public void cancel() {
    }

    public void finish() {
    }
}
