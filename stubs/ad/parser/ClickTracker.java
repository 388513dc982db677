// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the click tracker: it sends click stats.
package ad.parser;

import android.content.Context;

public class ClickTracker {
    public void click(AdBase ad, int clickArea, Context context) {
        StatSender.send(context, ad.stats.getStats("click"));
    }

    public void clickUrl(AdBase ad, String url, int clickArea, Context context) {
        StatSender.send(context, ad.stats.getStats("click"));
    }
}
