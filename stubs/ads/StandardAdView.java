// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its standard ad view.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public class StandardAdView extends FrameLayout {
    public AdSize size = new AdSize(320, 50);

    public StandardAdView(Context context) {
        super(context);
    }

    public AdSize getSize() {
        return size;
    }
}
