/*
 * Binding for one viewer page. inflate creates the item layout; bind casts its root to
 * ConstraintLayout and looks up the video, image, thumbnail, play button and loading animation by
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.example.timewarpscan.R;

/** Binding of layout image_viewer_item: one page of the saved-files viewer (image or inline video). */
public final class VideoViewBinding {
    private final ConstraintLayout rootView;
    public final VideoView videoView;
    public final LottieAnimationView progressBar;
    public final ImageView imageView;
    public final ImageView videoThumbnail;
    public final ImageView playBtn;

    private VideoViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id missing from the layout, and these fields are not
        // checked.
        videoView = rootView.findViewById(R.id.viewerVideoView);
        progressBar = rootView.findViewById(R.id.viewerProgress);
        imageView = rootView.findViewById(R.id.viewerImage);
        videoThumbnail = rootView.findViewById(R.id.viewerThumbnail);
        playBtn = rootView.findViewById(R.id.viewerPlayBtn);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the parent only provides layout params.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.image_viewer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoViewBinding bind(View view) {
        // A root that is not a ConstraintLayout throws ClassCastException.
        return new VideoViewBinding((ConstraintLayout) view);
    }
}
