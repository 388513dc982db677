// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its URL opener: it opens the URL in a browser.
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {
    public static void open(String url, Object banner, Object listener, Object extra, Context context) {
        if (url == null || context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Throwable ignored) {
        }
    }
}
