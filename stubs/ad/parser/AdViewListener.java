// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the close listener of an ad view.
package ad.parser;

import android.content.Context;

public interface AdViewListener {
    void onCloseByUser(AdBase ad, Context context);
}
