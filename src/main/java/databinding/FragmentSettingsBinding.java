/*
 * Holds the nine views of fragment_settings: the ScrollView root, the premium rows, the language
 * row with its selected-language text, and the share, rate, feedback and privacy rows. bind looks
 * up every child by id and throws as soon as one is missing, so a returned binding never has a
 * null field. The inflate methods inflate the layout, optionally attach it, and go through bind,
 * so the same checks apply to both ways in. The constructor is public and only stores what it is
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.example.timewarpscan.R;

/**
 * Views of R.layout.fragment_settings (hand-written view binding).
 */
public final class FragmentSettingsBinding {
    public final ScrollView root;
    public final LinearLayout premiumLayout;
    public final LinearLayout premiumParentLayout;
    public final LinearLayout AppLanguageParentLayout;
    public final TextView selectedLanguageText;
    public final LinearLayout shareAppParentLayout;
    public final LinearLayout rateUsParentLayout;
    public final LinearLayout feedBackParentLayout;
    public final LinearLayout privacyPolicyParentLayout;

    /**
     * Stores its arguments as given with no checks; code that calls it directly, rather than
     * through bind, must pass non-null views itself.
     */
    public FragmentSettingsBinding(ScrollView root, LinearLayout premiumLayout, LinearLayout premiumParentLayout, LinearLayout AppLanguageParentLayout, TextView selectedLanguageText, LinearLayout shareAppParentLayout, LinearLayout rateUsParentLayout, LinearLayout feedBackParentLayout, LinearLayout privacyPolicyParentLayout) {
        this.root = root;
        this.premiumLayout = premiumLayout;
        this.premiumParentLayout = premiumParentLayout;
        this.AppLanguageParentLayout = AppLanguageParentLayout;
        this.selectedLanguageText = selectedLanguageText;
        this.shareAppParentLayout = shareAppParentLayout;
        this.rateUsParentLayout = rateUsParentLayout;
        this.feedBackParentLayout = feedBackParentLayout;
        this.privacyPolicyParentLayout = privacyPolicyParentLayout;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent and is not
     * attached anywhere.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so the layout params
        // come from parent either way; attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the views in field order and stops at the first one that is missing. The
     * NullPointerException names it through getResourceName, for example "Missing required view
     * with ID: <package>:id/premiumLayout", so the message shows which id the layout lacks.
     */
    public static FragmentSettingsBinding bind(View view) {
        LinearLayout premiumLayout = view.findViewById(R.id.premiumLayout);
        if (premiumLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.premiumLayout));
        }
        LinearLayout premiumParentLayout = view.findViewById(R.id.premiumParentLayout);
        if (premiumParentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.premiumParentLayout));
        }
        LinearLayout AppLanguageParentLayout = view.findViewById(R.id.AppLanguageParentLayout);
        if (AppLanguageParentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.AppLanguageParentLayout));
        }
        TextView selectedLanguageText = view.findViewById(R.id.selectedLanguageText);
        if (selectedLanguageText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.selectedLanguageText));
        }
        LinearLayout shareAppParentLayout = view.findViewById(R.id.shareAppParentLayout);
        if (shareAppParentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shareAppParentLayout));
        }
        LinearLayout rateUsParentLayout = view.findViewById(R.id.rateUsParentLayout);
        if (rateUsParentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rateUsParentLayout));
        }
        LinearLayout feedBackParentLayout = view.findViewById(R.id.feedBackParentLayout);
        if (feedBackParentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.feedBackParentLayout));
        }
        LinearLayout privacyPolicyParentLayout = view.findViewById(R.id.privacyPolicyParentLayout);
        if (privacyPolicyParentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.privacyPolicyParentLayout));
        }
        // The root itself is not looked up but cast; a layout whose root is not a ScrollView fails
        // here with ClassCastException, after all eight lookups have passed.
        return new FragmentSettingsBinding((ScrollView) view, premiumLayout, premiumParentLayout, AppLanguageParentLayout, selectedLanguageText, shareAppParentLayout, rateUsParentLayout, feedBackParentLayout, privacyPolicyParentLayout);
    }
}
