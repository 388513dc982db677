/*
 * View binding for a LinearLayout root. inflate builds the view, then bind looks up the message
 * and the two buttons by id and keeps them in public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.timewarpscan.R;

/** Binding of layout dialog_delete_files: the saved-files delete confirmation. */
public final class DialogBinding {
    private final LinearLayout rootView;
    public final TextView messageText;
    public final Button confirmButton;
    public final Button cancelButton;

    private DialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for a missing id, so these fields may be null; nothing checks
        // them.
        messageText = rootView.findViewById(R.id.messageText);
        confirmButton = rootView.findViewById(R.id.confirmButton);
        cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached, so the parent only supplies layout params. Attaching is
     * done by hand, which needs a non-null parent.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_delete_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBinding bind(View view) {
        return new DialogBinding((LinearLayout) view);
    }
}
