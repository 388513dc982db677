// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the MRAID ad view, an HtmlAdView
// here. No page is loaded.
package ad.parser;

import android.content.Context;

public class MraidAdView extends HtmlAdView {
    public MraidAdView(Context context) {
        super(context);
    }
}
