/*
 * Binds the rating dialog: inflate creates the layout, then bind looks up the image, rating bar
 * and submit button and passes them to the public constructor, which only stores them. bind never
 * returns a binding with any of the three views missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import com.example.timewarpscan.R;

/**
 * Views of R.layout.dialog_rate_us, the rating dialog (hand-written view binding).
 */
public final class DialogRateUsBinding {
    public final LinearLayout root;
    public final ImageView ratingImage;
    public final RatingBar ratingBar;
    public final Button btnRateSubmit;

    public DialogRateUsBinding(LinearLayout root, ImageView ratingImage, RatingBar ratingBar, Button btnRateSubmit) {
        this.root = root;
        this.ratingImage = ratingImage;
        this.ratingBar = ratingBar;
        this.btnRateSubmit = btnRateSubmit;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DialogRateUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRateUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_rate_us, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DialogRateUsBinding bind(View view) {
        // Each lookup is checked in turn, and the first absent id stops binding with a
        // NullPointerException naming its resource. For example, a layout without ratingBar fails
        // there, before btnRateSubmit is ever looked up.
        ImageView ratingImage = view.findViewById(R.id.ratingImage);
        if (ratingImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingImage));
        }
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        if (ratingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingBar));
        }
        Button btnRateSubmit = view.findViewById(R.id.btnRateSubmit);
        if (btnRateSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnRateSubmit));
        }
        // The root is cast last, so a root that is not a LinearLayout fails with
        // ClassCastException only after all three children were found.
        return new DialogRateUsBinding((LinearLayout) view, ratingImage, ratingBar, btnRateSubmit);
    }
}
