/*
 * Wraps the inflated fragment_local view tree so callers reach its child views as fields.
 * inflate() inflates the layout without attaching it and then hands the tree to bind(). bind()
 * looks each child up by id once and passes the results to the constructor. The constructor stores
 * three of the views under two names each, so recyclerView and rvSounds, animationView and
 * progressBar, and controlsRoot and placeholder always hold the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.example.timewarpscan.R;

/**
 * Binding of layout fragment_local: the device-songs tab (list, loading animation, empty
 * placeholder). The list, animation and placeholder are also read as rvSounds, progressBar and
 * placeholder. The constructor's last int is the R8 merge selector of the original and changes
 * nothing.
 */
public final class VideoViewBinding {
    /**
     * The view bind() received, cast to ConstraintLayout; only getRoot() exposes it.
     */
    private final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ConstraintLayout controlsRoot;
    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final RecyclerView rvSounds;
    public final LottieAnimationView progressBar;
    public final ConstraintLayout placeholder;

    public VideoViewBinding(ConstraintLayout rootView, ImageView imageView, ConstraintLayout controlsRoot,
                            LottieAnimationView animationView, RecyclerView recyclerView, TextView textView, int kind) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.controlsRoot = controlsRoot;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.rvSounds = recyclerView;
        this.progressBar = animationView;
        this.placeholder = controlsRoot;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind() needs.
        // With true, inflate would return the parent instead. The parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoViewBinding bind(View view) {
        // This cast throws ClassCastException when the root is not a ConstraintLayout.
        // findViewById returns null for an id with no descendant, and that null then lands in the
        // field.
        return new VideoViewBinding((ConstraintLayout) view, view.findViewById(R.id.imageTitleIcon),
                view.findViewById(R.id.placeholder), view.findViewById(R.id.progressBar),
                view.findViewById(R.id.rvSounds), view.findViewById(R.id.textView), 4);
    }
}
