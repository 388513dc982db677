/*
 * Gives the language screen its views as final fields. bind looks each one up by id, throws if any
 * is missing, and passes them to the constructor, which also sets the two alias fields. Both
 * inflate forms inflate the layout without attaching and then bind, so every caller gets the same
 * checked set of views. The fields never change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.fragment_language, the language screen (hand-written view binding). nativeAdContainerBottom is the
 * same view as adLayout; actionButton (with actionIcon and actionText) is the next button.
 */
public final class AdBase {
    public final LinearLayout root;
    public final NativeAdView adLayout;
    /**
     * A separate view from adLayout, found under its own id.
     */
    public final NativeAdView nativeAdContainerTop;
    public final ImageView ivBack;
    public final RecyclerView rvLanguages;
    public final TextView tvSelected;
    public final ImageView ivFlag;
    public final LinearLayout nextBtnBottomNew;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final LinearLayout actionButton;
    public final TextView btnSkip;
    public final TextView tvTitle;
    public final ImageView defaultLanguageCheck;
    public final LinearLayout defaultLanguageRow;
    public final TextView defaultLanguageText;
    public final NativeAdView nativeAdContainerBottom;

    /**
     * Takes fifteen views for seventeen fields. The two aliases are not parameters, so no caller
     * can pass a different bottom ad view or action button.
     */
    public AdBase(LinearLayout root, NativeAdView adLayout, NativeAdView nativeAdContainerTop, ImageView ivBack, RecyclerView rvLanguages, TextView tvSelected, ImageView ivFlag, LinearLayout nextBtnBottomNew, ImageView actionIcon, TextView actionText, TextView btnSkip, TextView tvTitle, ImageView defaultLanguageCheck, LinearLayout defaultLanguageRow, TextView defaultLanguageText) {
        this.root = root;
        this.adLayout = adLayout;
        this.nativeAdContainerTop = nativeAdContainerTop;
        this.ivBack = ivBack;
        this.rvLanguages = rvLanguages;
        this.tvSelected = tvSelected;
        this.ivFlag = ivFlag;
        this.nextBtnBottomNew = nextBtnBottomNew;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.btnSkip = btnSkip;
        this.tvTitle = tvTitle;
        this.defaultLanguageCheck = defaultLanguageCheck;
        this.defaultLanguageRow = defaultLanguageRow;
        this.defaultLanguageText = defaultLanguageText;
        // Alias: the bottom ad container and adLayout are one object, so showing, hiding or
        // filling either changes the other.
        this.nativeAdContainerBottom = adLayout;
        // Alias of the next button, so a click listener set through either name replaces one set
        // through the other.
        this.actionButton = nextBtnBottomNew;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static AdBase inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not built from a container, and the caller
        // attaches the root itself.
        return inflate(inflater, null, false);
    }

    public static AdBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent,
        // and attaching by hand afterwards adds it exactly once.
        View view = inflater.inflate(R.layout.fragment_language, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after attaching, so a failed lookup throws with the view already in
        // parent.
        return bind(view);
    }

    /**
     * Every lookup is required: the first missing id throws a NullPointerException naming its
     * resource, before any later id is checked.
     */
    public static AdBase bind(View view) {
        NativeAdView adLayout = view.findViewById(R.id.adLayout);
        if (adLayout == null) {
            // getResourceName gives the id's full package:type/name text for the message.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.adLayout));
        }
        NativeAdView nativeAdContainerTop = view.findViewById(R.id.nativeAdContainerTop);
        if (nativeAdContainerTop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeAdContainerTop));
        }
        ImageView ivBack = view.findViewById(R.id.ivBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivBack));
        }
        RecyclerView rvLanguages = view.findViewById(R.id.rvLanguages);
        if (rvLanguages == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rvLanguages));
        }
        TextView tvSelected = view.findViewById(R.id.tvSelected);
        if (tvSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvSelected));
        }
        ImageView ivFlag = view.findViewById(R.id.ivFlag);
        if (ivFlag == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ivFlag));
        }
        LinearLayout nextBtnBottomNew = view.findViewById(R.id.nextBtnBottomNew);
        if (nextBtnBottomNew == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nextBtnBottomNew));
        }
        ImageView actionIcon = view.findViewById(R.id.actionIcon);
        if (actionIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.actionIcon));
        }
        TextView actionText = view.findViewById(R.id.actionText);
        if (actionText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.actionText));
        }
        TextView btnSkip = view.findViewById(R.id.btnSkip);
        if (btnSkip == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnSkip));
        }
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvTitle));
        }
        ImageView defaultLanguageCheck = view.findViewById(R.id.defaultLanguageCheck);
        if (defaultLanguageCheck == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.defaultLanguageCheck));
        }
        LinearLayout defaultLanguageRow = view.findViewById(R.id.defaultLanguageRow);
        if (defaultLanguageRow == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.defaultLanguageRow));
        }
        TextView defaultLanguageText = view.findViewById(R.id.defaultLanguageText);
        if (defaultLanguageText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.defaultLanguageText));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException after all ids
        // have passed.
        return new AdBase((LinearLayout) view, adLayout, nativeAdContainerTop, ivBack, rvLanguages, tvSelected, ivFlag, nextBtnBottomNew, actionIcon, actionText, btnSkip, tvTitle, defaultLanguageCheck, defaultLanguageRow, defaultLanguageText);
    }
}
