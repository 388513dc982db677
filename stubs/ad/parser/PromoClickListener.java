// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the click listener of a promo card.
package ad.parser;

import android.view.View;

public class PromoClickListener implements View.OnClickListener {
    public final PromoCard card;
    public final SliderListener listener;

    public PromoClickListener(PromoCard card, SliderListener listener) {
        this.card = card;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
    }
}
