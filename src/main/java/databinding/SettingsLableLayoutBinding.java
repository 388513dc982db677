/*
 * Holds eight views of a settings layout: the root, a language row, a premium layout and five text
 * views. It does no lookup and has no inflate or bind; the caller finds the views and passes them
 * to the constructor, which stores them. getRoot returns the root as given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;

/**
 * Views of the older settings layout that settings.SettingsActionHandler binds itself (hand-written view binding).
 */
public final class SettingsLableLayoutBinding {
    public final ConstraintLayout root;
    public final LinearLayout appLanguageParentLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final ConstraintLayout premiumLayout;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;

    /**
     * Views are stored without null checks, and the argument order must follow the field order;
     * here premiumLayout is a ConstraintLayout, so it cannot take the LinearLayout that
     * FragmentSettingsBinding uses under that name.
     */
    public SettingsLableLayoutBinding(ConstraintLayout root, LinearLayout appLanguageParentLayout, TextView firstTextView, TextView secondTextView, ConstraintLayout premiumLayout, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView) {
        this.root = root;
        this.appLanguageParentLayout = appLanguageParentLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.premiumLayout = premiumLayout;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
