package viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.timewarpscan.R;

/** Binding of layout dialog_discard_video: the ask-before-discarding dialog of a recorded video. */
public final class DialogBinding {
    private final LinearLayout rootView;
    public final TextView discardBtn;
    public final TextView cancelButton;

    private DialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
        discardBtn = rootView.findViewById(R.id.discardBtn);
        cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_discard_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBinding bind(View view) {
        return new DialogBinding((LinearLayout) view);
    }
}
