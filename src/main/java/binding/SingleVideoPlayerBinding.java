/*
 * A hand-written binding of single_video_player that finds its three views in the constructor
 * without checking them, so an id absent from the layout leaves that field null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/** Binding of layout single_video_player: the full-screen feed pager (back button, pager, native ad). */
public final class SingleVideoPlayerBinding {
    private final ConstraintLayout rootView;
    public final NativeAdView nativeAdContainer;
    public final RecyclerView recyclerView;
    public final ImageFilterView actionButton;

    private SingleVideoPlayerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        nativeAdContainer = rootView.findViewById(R.id.nativeAdViewContainer);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // actionButton is the view with id networkLinkImg, and nativeAdContainer the one with id
        // nativeAdViewContainer.
        actionButton = rootView.findViewById(R.id.networkLinkImg);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SingleVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added here when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.single_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleVideoPlayerBinding bind(View view) {
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new SingleVideoPlayerBinding((ConstraintLayout) view);
    }
}
