/*
 * Binds the feedback screen: inflate builds the layout, bind finds nine children and throws on the
 * first missing id, and the constructor stores them together with the root. The two ViewStub
 * fields hold the stubs themselves, not the content they later inflate into, so the option views
 * must be bound separately from whatever a stub inflates. feedbackLayout is a second name for the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.fragment_feedback (hand-written view binding). feedbackLayout is the root.
 */
public final class FeedbackBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final ImageView btnClose;
    public final TextView topCard;
    public final RadioGroup rgFeedbackType;
    /**
     * A ViewStub is removed from the hierarchy once it inflates, so after that these fields still
     * point at the detached stub, and it cannot be inflated a second time.
     */
    public final ViewStub issueStub;
    public final ViewStub suggestionStub;
    public final EditText edtDetails;
    public final Button btnSubmit;
    public final NativeAdView nativeAdContainer;
    public final LinearLayout feedbackLayout;

    public FeedbackBinding(LinearLayout root, ImageView btnBack, ImageView btnClose, TextView topCard, RadioGroup rgFeedbackType, ViewStub issueStub, ViewStub suggestionStub, EditText edtDetails, Button btnSubmit, NativeAdView nativeAdContainer) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.topCard = topCard;
        this.rgFeedbackType = rgFeedbackType;
        this.issueStub = issueStub;
        this.suggestionStub = suggestionStub;
        this.edtDetails = edtDetails;
        this.btnSubmit = btnSubmit;
        this.nativeAdContainer = nativeAdContainer;
        // feedbackLayout gets the same root object, so feedbackLayout, root and getRoot all return
        // the identical LinearLayout, and a change made through one name shows through the others.
        this.feedbackLayout = root;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in field order, back button first and ad container last. Each is null-checked,
     * and the failure message uses getResourceName, so it gives the full resource name of the
     * missing id rather than its integer. A layout missing both btnClose and btnSubmit reports
     * btnClose.
     */
    public static FeedbackBinding bind(View view) {
        ImageView btnBack = view.findViewById(R.id.btnBack);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnBack));
        }
        ImageView btnClose = view.findViewById(R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnClose));
        }
        TextView topCard = view.findViewById(R.id.topCard);
        if (topCard == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.topCard));
        }
        RadioGroup rgFeedbackType = view.findViewById(R.id.rgFeedbackType);
        if (rgFeedbackType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rgFeedbackType));
        }
        ViewStub issueStub = view.findViewById(R.id.issueStub);
        if (issueStub == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.issueStub));
        }
        ViewStub suggestionStub = view.findViewById(R.id.suggestionStub);
        if (suggestionStub == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.suggestionStub));
        }
        EditText edtDetails = view.findViewById(R.id.edtDetails);
        if (edtDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.edtDetails));
        }
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        if (btnSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnSubmit));
        }
        NativeAdView nativeAdContainer = view.findViewById(R.id.nativeAdContainer);
        if (nativeAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeAdContainer));
        }
        // The root is cast only after every child was found, so a wrong root type surfaces as
        // ClassCastException, not as a missing-view error.
        return new FeedbackBinding((LinearLayout) view, btnBack, btnClose, topCard, rgFeedbackType, issueStub, suggestionStub, edtDetails, btnSubmit, nativeAdContainer);
    }
}
