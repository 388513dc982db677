/*
 * Wraps the FrameLayout root of blank_fragment: inflate builds the view and hands it to bind,
 * which only casts it, since there are no child views to find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.example.timewarpscan.R;

/**
 * Root of R.layout.blank_fragment (hand-written view binding).
 */
public final class BlankFragmentBinding {
    public final FrameLayout root;

    public BlankFragmentBinding(FrameLayout root) {
        this.root = root;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static BlankFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlankFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand afterwards, so a true
        // attachToParent needs a non-null parent, and the binding wraps the inflated view, not the
        // parent.
        View view = inflater.inflate(R.layout.blank_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BlankFragmentBinding bind(View view) {
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new BlankFragmentBinding((FrameLayout) view);
    }
}
