/*
 * Callback contract through which an ad web view reports page start and finish, readiness, console
 * and JavaScript alert messages, loss of its renderer, touch and scroll movement and visibility
 * changes. It also asks the implementer whether a URL or URI should be handled or overridden, and
 * whether a file chooser request was taken.
 */
package ad.parser;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;

import files.ChooserRequest;
import web.AdWebView;

public interface AdWebViewListener
{
    boolean canGoBack();
    
    void handleUri(Uri p0);
    
    boolean handleUrl(String p0);
    
    void onConsoleMessage(ConsoleMessage p0, AdWebView p1);
    
    void onJsAlert(String p0, final JsResult jsResult);
    
    void onPageFinished();
    
    void onPageStarted();
    
    void onReady();
    
    void onRenderGone(AdWebView p0, final WebView webView);
    
    boolean onShowFileChooser(boolean p0, ChooserRequest p1);
    
    boolean onTouchMove(float p0, float p1);
    
    boolean shouldOverrideUri(Uri p0);
    
    void onVisibilityChanged(boolean p0);
    
    boolean onScrollChanged(int p0, int p1, int p2, int p3, int p4, boolean p5);
}
