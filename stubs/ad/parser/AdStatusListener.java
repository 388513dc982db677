// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the reward listener of a video ad.
package ad.parser;

import android.content.Context;

public interface AdStatusListener {
    void onRewarded(Context context);
}
