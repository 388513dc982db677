/*
 * Contract for an interstitial promo view: it exposes its root and close button, takes a banner,
 * listener and click area, and can be dismissed.
 */
package ad.parser;

import android.view.View;

public interface InterstitialPromoView {
    View getView();

    void setBanner(AdBanner banner);

    void setInterstitialPromoViewListener(InterstitialPromoViewListener listener);

    void setClickArea(ClickArea clickArea);

    void dismiss();

    View getCloseButton();
}
