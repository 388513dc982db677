// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the main image view of a native ad.
package ad.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class MainImageView extends ImageView {
    public MainImageView(Context context) {
        super(context);
    }

    public void setImage(Bitmap bitmap, boolean animate) {
        setImageBitmap(bitmap);
    }
}
