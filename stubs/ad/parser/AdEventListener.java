// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the card click listener of an ad view.
package ad.parser;

import android.view.View;

public interface AdEventListener {
    default void onCardClick(int clickArea, View view) {
    }
}
