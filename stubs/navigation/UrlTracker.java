// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its click URL tracker: it opens the URL.
package navigation;

import android.content.Context;

public class UrlTracker {
    public static void trackUrl(String url, Object banner, Object listener, Object extra, Context context) {
        UrlOpener.open(url, banner, listener, extra, context);
    }
}
