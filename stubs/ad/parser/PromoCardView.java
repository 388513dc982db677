// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the card slider view of a native ad.
package ad.parser;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PromoCardView extends FrameLayout implements BannerView {
    public final int mode;
    public final ArrayList cards = new ArrayList<>();
    public SliderListener listener;
    public Parcelable state;

    public PromoCardView(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public View getView() {
        return this;
    }

    public void setupCards(List list) {
        cards.clear();
        cards.addAll(list);
    }

    @Override
    public int[] getVisibleCardNumbers() {
        return cards.isEmpty() ? new int[0] : new int[]{0};
    }

    @Override
    public void setPromoCardSliderListener(SliderListener listener) {
        this.listener = listener;
    }

    @Override
    public void restoreState(Parcelable state) {
        this.state = state;
    }

    @Override
    public Parcelable getState() {
        return state;
    }

    @Override
    public void release() {
        listener = null;
    }
}
