// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its standard ad view.
package ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdViewListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdViewListener getListener() {
        return listener;
    }
}
