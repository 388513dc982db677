// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a card slider view of a native ad.
package ad.parser;

import android.os.Parcelable;

public interface AdViewBase {
    int[] getVisibleCardNumbers();

    void setPromoCardSliderListener(SliderListener listener);

    void restoreState(Parcelable state);

    Parcelable getState();

    void release();
}
