/*
 * Binds the exit sheet's ad container and exit button to its ConstraintLayout root. bind checks
 * that both children exist before it builds the binding. The three-argument constructor that takes
 * a title is a second entry point: it keeps only the root and the ad container and finds the
 * button itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.exit_dialog, the exit sheet (hand-written view binding). app.databinding.ExitDialogBinding is this
 * class under the older name; its constructor (root, title, ad container) finds the exit button itself.
 */
public final class ExitDialogBinding {
    public final ConstraintLayout root;
    public final NativeAdView nativeAdContainer;
    public final Button btnExit;

    public ExitDialogBinding(ConstraintLayout root, NativeAdView nativeAdContainer, Button btnExit) {
        this.root = root;
        this.nativeAdContainer = nativeAdContainer;
        this.btnExit = btnExit;
    }

    /**
     * The title argument is discarded. btnExit is found on root without a null check, so a root
     * lacking that id gives a binding whose btnExit is null instead of throwing.
     */
    public ExitDialogBinding(ConstraintLayout root, TextView title, NativeAdView nativeAdViewContainer) {
        this(root, nativeAdViewContainer, (Button) root.findViewById(R.id.btnExit));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ExitDialogBinding bind(View view) {
        // The ad container is checked before the exit button, so a layout missing both reports
        // nativeAdViewContainer. The field is named nativeAdContainer, but the id looked up is
        // nativeAdViewContainer.
        NativeAdView nativeAdContainer = view.findViewById(R.id.nativeAdViewContainer);
        if (nativeAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeAdViewContainer));
        }
        Button btnExit = view.findViewById(R.id.btnExit);
        if (btnExit == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnExit));
        }
        return new ExitDialogBinding((ConstraintLayout) view, nativeAdContainer, btnExit);
    }
}
