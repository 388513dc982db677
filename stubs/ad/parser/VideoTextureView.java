// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the video surface of a native media view.
package ad.parser;

import android.content.Context;
import android.view.TextureView;

public class VideoTextureView extends TextureView {
    public int videoWidth;
    public int videoHeight;

    public VideoTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }
}
