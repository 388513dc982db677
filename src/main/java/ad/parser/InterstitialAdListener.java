/*
 * Callbacks an interstitial ad reports for load, error, click, show, close, dismissal and video
 * completion.
 */
package ad.parser;

import ad.common.AdLoadingError;

public interface InterstitialAdListener {
    void onLoad();

    void onError(AdLoadingError error);

    void onClick();

    void onShow();

    void onClose();

    void onDismiss();

    void onVideoCompleted();

}
