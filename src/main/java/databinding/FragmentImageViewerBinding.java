/*
 * Wraps the full-screen file viewer: inflate builds the layout, bind casts the root to
 * ConstraintLayout, and the private constructor finds the back, delete and share icons, the ad
 * container and the RecyclerView. None of the lookups is checked, so a missing id leaves its field
 * null instead of failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/** Binding of layout fragment_image_viewer: the full-screen pager over saved files. */
public final class FragmentImageViewerBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivDelete;
    public final ImageView ivShare;
    public final NativeAdView nativeAdContainer;
    public final RecyclerView recyclerView;

    private FragmentImageViewerBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        ivDelete = rootView.findViewById(R.id.ivDelete);
        ivShare = rootView.findViewById(R.id.ivShare);
        nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentImageViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and added by hand only when attachToParent is true,
     * which then needs a non-null parent; the binding wraps the inflated root either way.
     */
    public static FragmentImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentImageViewerBinding bind(View view) {
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new FragmentImageViewerBinding((ConstraintLayout) view);
    }
}
