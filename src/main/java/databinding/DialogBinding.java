/*
 * Wraps the delete confirmation layout: inflate creates the view tree, bind casts its root to
 * LinearLayout, and the private constructor finds the message and the two buttons by id. None of
 * those lookups is checked, so an id absent from the layout leaves its field null rather than
 * throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.timewarpscan.R;

/** Binding of layout dialog_delete_image: the viewer's delete confirmation. */
public final class DialogBinding {
    private final LinearLayout rootView;
    public final TextView message;
    public final Button btnDelete;
    public final Button btnClose;

    private DialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        message = rootView.findViewById(R.id.message);
        btnDelete = rootView.findViewById(R.id.btnDelete);
        btnClose = rootView.findViewById(R.id.btnClose);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and added by hand only when attachToParent is true, which
     * then needs a non-null parent; the returned binding always wraps the inflated root.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delete_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBinding bind(View view) {
        return new DialogBinding((LinearLayout) view);
    }
}
