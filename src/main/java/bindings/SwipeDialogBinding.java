/*
 * Every view is required: the private find helper throws NullPointerException naming the resource
 * as soon as an id is missing, so a broken layout fails at bind time rather than on first use.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.timewarpscan.R;

/**
 * Hand-written view binding of R.layout.fragment_home_premium_dialog as the camera host's home dialog
 * uses it: option0 premium, option1..option5 effect presets, option6 close.
 */
public final class SwipeDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView option0;
    public final TextView option1;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    public final TextView option5;
    public final ImageView option6;

    private SwipeDialogBinding(ConstraintLayout root) {
        this.root = root;
        // The option fields follow the ids btnGoPremium, tvVertical, horizontalOption,
        // waterfallOption, waterfallOption2, promoDeformOption and closeHomeDialog in that order;
        // only option6 is an ImageView.
        this.option0 = find(root, R.id.btnGoPremium);
        this.option1 = find(root, R.id.tvVertical);
        this.option2 = find(root, R.id.horizontalOption);
        this.option3 = find(root, R.id.waterfallOption);
        this.option4 = find(root, R.id.waterfallOption2);
        this.option5 = find(root, R.id.promoDeformOption);
        this.option6 = find(root, R.id.closeHomeDialog);
    }

    /**
     * The cast is unchecked, so a view of the wrong type is not caught here; it throws
     * ClassCastException at the field assignment in the constructor.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SwipeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwipeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_home_premium_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeDialogBinding bind(View view) {
        return new SwipeDialogBinding((ConstraintLayout) view);
    }
}
