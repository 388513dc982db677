/*
 * Mirrors a generated view binding for the filter list layout. inflate builds the view tree and
 * bind looks up the two required children once, so callers hold typed references.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.example.timewarpscan.R;

/**
 * Hand-written view binding of R.layout.fragment_filter (the filter list): the list and the premium
 * icon.
 */
public final class VideoViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView filterRecycler;
    public final ImageView premiumIcon;

    private VideoViewBinding(ConstraintLayout root, RecyclerView filterRecycler, ImageView premiumIcon) {
        this.root = root;
        this.filterRecycler = filterRecycler;
        this.premiumIcon = premiumIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static VideoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so attachToParent set to true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoViewBinding bind(View view) {
        RecyclerView list = view.findViewById(R.id.filterRecycler);
        ImageView premium = view.findViewById(R.id.premiumIcon);
        // Both children are required. The message names the first missing id, which is the list's
        // id when both are absent.
        if (list == null || premium == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(list == null ? R.id.filterRecycler : R.id.premiumIcon));
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return new VideoViewBinding((ConstraintLayout) view, list, premium);
    }
}
