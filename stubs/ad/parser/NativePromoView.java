// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the promo view of a completion native ad.
package ad.parser;

import android.content.Context;

public class NativePromoView extends NativeAdLayout {
    public NativePromoView(Context context) {
        super(context);
    }
}
