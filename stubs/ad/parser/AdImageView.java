// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an image view showing ImageData.
package ad.parser;

import android.content.Context;
import android.widget.ImageView;

import media.ImageData;

public class AdImageView extends ImageView {
    public ImageData imageData;

    public AdImageView(Context context) {
        super(context);
    }

    public void setImageData(ImageData data) {
        imageData = data;
        setImageBitmap(data != null ? data.getBitmap() : null);
    }
}
