// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its image loader. Nothing is downloaded: images without a bitmap stay empty.
package ad.parser;

import android.graphics.Bitmap;

import images.ResultHolder;
import media.ImageData;

public class ImageLoader {
    public static void load(ImageData image, MediaImageView view, FocusListener listener) {
        Bitmap bitmap = image != null ? image.getBitmap() : null;
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public static void cancel(ResultHolder image, AdImageView view) {
    }
}
