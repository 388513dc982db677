package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;

/** Binding of layout feed_video_item: one page of the full-screen trending feed. */
public final class VideoViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout playerParent;
    public final TextView tryBtn;
    public final TextView hashtagText;
    public final ImageView btnPlay;
    public final ProgressBar progressBar;

    private VideoViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        playerParent = rootView.findViewById(R.id.playerParent);
        tryBtn = rootView.findViewById(R.id.tryBtn);
        hashtagText = rootView.findViewById(R.id.hashtagText);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        progressBar = rootView.findViewById(R.id.feedProgress);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feed_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoViewBinding bind(View view) {
        return new VideoViewBinding((ConstraintLayout) view);
    }
}
