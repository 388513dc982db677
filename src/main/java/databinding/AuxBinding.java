/*
 * Holds the swipe camera filters page's root, touch overlay and pager as final fields, and returns
 * the root through ViewBinding.getRoot. It does no inflation or lookups, so the caller must pass
 * views it has already found, and none of them is null-checked here.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Hand-written view binding of R.layout.fragment_swipe_camera_filters as mivaza.BindingProvider builds
 * it: root, the touch overlay and the pager.
 */
public final class AuxBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View overlay;
    public final ViewPager2 pager;

    public AuxBinding(ConstraintLayout root, View overlay, ViewPager2 pager) {
        this.root = root;
        this.overlay = overlay;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
