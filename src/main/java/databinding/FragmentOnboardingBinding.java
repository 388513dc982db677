/*
 * Binds the onboarding page's start button and bottom ad container to its ConstraintLayout root.
 * bind finds both and throws if either is missing, and the constructor only stores them. A binding
 * from bind therefore always has non-null fields, while one built directly by the constructor
 * carries whatever was passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.fragment_onboarding (hand-written view binding).
 */
public final class FragmentOnboardingBinding {
    public final ConstraintLayout root;
    public final Button btnLetsStart;
    public final NativeAdView nativeAdContainerBottom;

    public FragmentOnboardingBinding(ConstraintLayout root, Button btnLetsStart, NativeAdView nativeAdContainerBottom) {
        this.root = root;
        this.btnLetsStart = btnLetsStart;
        this.nativeAdContainerBottom = nativeAdContainerBottom;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentOnboardingBinding bind(View view) {
        // The button is checked before the ad container, so a layout missing both reports
        // btnLetsStart, named through getResourceName.
        Button btnLetsStart = view.findViewById(R.id.btnLetsStart);
        if (btnLetsStart == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnLetsStart));
        }
        NativeAdView nativeAdContainerBottom = view.findViewById(R.id.nativeAdContainerBottom);
        if (nativeAdContainerBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeAdContainerBottom));
        }
        // The root cast comes after both checks, so a wrong root type appears as
        // ClassCastException rather than a missing-view error.
        return new FragmentOnboardingBinding((ConstraintLayout) view, btnLetsStart, nativeAdContainerBottom);
    }
}
