// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of its standard ad view.
package ad.view;

import ad.common.AdLoadingError;

public interface AdViewListener {
    void onLoad(AdView ad);

    void onNoAd(AdLoadingError reason, AdView ad);

    void onShow(AdView ad);

    void onClick(AdView ad);
}
