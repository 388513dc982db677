// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the content view of a full-screen ad.
package ad.parser;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContentView extends FrameLayout {
    public AdContentView(Context context) {
        super(context);
    }
}
