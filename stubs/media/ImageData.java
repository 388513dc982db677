// Stand-in for a class of the ad SDK that ad/parser comes from (not served): image data (its size and bitmap).
package media;

import android.graphics.Bitmap;

import images.ResultHolder;

public class ImageData extends ResultHolder {
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
