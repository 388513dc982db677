/*
 * A hand-written binding of fragment_swipe_camera_filters; bind checks both views and throws
 * NullPointerException naming the missing id, then hands them to a private constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.timewarpscan.R;

/**
 * Hand-written view binding of R.layout.fragment_swipe_camera_filters (the camera host): the pager of
 * the effect pages (named pager, viewPager and filterPager by its callers) and the touch overlay.
 */
public final class SwipeFiltersBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ViewPager2 pager;
    public final ViewPager2 viewPager;
    public final ViewPager2 filterPager;
    public final View touchView;

    /**
     * One ViewPager2 object is stored under three names, so an adapter or page change made through
     * any of them is seen through the others.
     */
    private SwipeFiltersBinding(ConstraintLayout root, ViewPager2 pager, View touchView) {
        this.root = root;
        this.pager = pager;
        this.viewPager = pager;
        this.filterPager = pager;
        this.touchView = touchView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SwipeFiltersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwipeFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added by hand only when attachToParent is true; the inflater itself never
        // attaches it.
        View root = inflater.inflate(R.layout.fragment_swipe_camera_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeFiltersBinding bind(View view) {
        // The pager is checked before the overlay, so when both are missing the error names pager.
        ViewPager2 pager = view.findViewById(R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pager));
        }
        View touch = view.findViewById(R.id.overlayTouch);
        if (touch == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.overlayTouch));
        }
        // The cast runs after both checks; a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new SwipeFiltersBinding((ConstraintLayout) view, pager, touch);
    }
}
