// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the cover image view of a native media view.
package ad.parser;

import android.content.Context;
import android.widget.ImageView;

public class MediaImageView extends ImageView {
    public MediaImageView(Context context) {
        super(context);
    }
}
