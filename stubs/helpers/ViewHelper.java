// Stand-in for a class of the ad SDK that ad/parser comes from (not served): view helpers.
package helpers;

import android.widget.ImageView;

public class ViewHelper {
    public static void release(Object view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        }
    }
}
