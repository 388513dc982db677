// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the media view of a native ad (cover image, play button, progress bar).
package media;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class AdSlotInfo extends FrameLayout {
    public final ImageView imageView;
    public final View playButtonView;
    public final View progressBarView;
    public int mediaWidth;
    public int mediaHeight;

    public AdSlotInfo(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
        playButtonView = new View(context);
        addView(playButtonView);
        progressBarView = new ProgressBar(context);
        addView(progressBarView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getPlayButtonView() {
        return playButtonView;
    }

    public View getProgressBarView() {
        return progressBarView;
    }

    public void setMediaSize(int width, int height) {
        mediaWidth = width;
        mediaHeight = height;
        requestLayout();
    }

    public void setSize(int width, int height) {
        setMediaSize(width, height);
    }
}
