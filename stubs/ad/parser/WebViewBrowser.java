// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its in-app browser view.
package ad.parser;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewBrowser extends FrameLayout {
    public final View closeButton;
    public final View externalButton;
    public final WebView webView;
    public BrowserListener listener;

    public WebViewBrowser(Context context) {
        super(context);
        closeButton = new View(context);
        externalButton = new View(context);
        webView = new WebView(context);
        addView(webView);
        addView(closeButton);
        addView(externalButton);
    }
}
