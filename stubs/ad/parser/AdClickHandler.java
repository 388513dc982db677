// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the click handler: it sends click stats.
package ad.parser;

import android.content.Context;

public class AdClickHandler {
    public void handleClick(AdBase ad, int clickArea, Context context) {
        StatSender.send(context, ad.stats.getStats("click"));
    }

    public void handleClick(AdBase ad, String url, int clickArea, Context context) {
        if (url == null) {
            handleClick(ad, clickArea, context);
        } else {
            handleUrlClick(ad, url, clickArea, context);
        }
    }

    public void handleUrlClick(AdBase ad, String url, int clickArea, Context context) {
        StatSender.send(context, ad.stats.getStats("click"));
    }
}
