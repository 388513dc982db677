/*
 * Holds the splash screen's root and the five views it reads: the next button, the native ad
 * container, the ad notice text, the progress bar and the text under it. bind finds each child by
 * id and throws at the first one missing, so a returned binding has no null fields. The inflate
 * methods inflate the layout, optionally attach it, and pass it to bind. layout is a second name
 * for the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.fragment_splash that the splash screen reads (hand-written view binding).
 */
public final class FragmentSplashBinding {
    public final ConstraintLayout root;
    public final Button myButtonForNext;
    public final NativeAdView nativeAdContainer;
    public final TextView tvCanContainAd;
    public final ProgressBar progressBar;
    public final TextView tvDownProgressBar;
    public final ConstraintLayout layout;

    /**
     * Stores the views as given with no checks; the root is not passed twice, the constructor
     * copies it into layout itself.
     */
    public FragmentSplashBinding(ConstraintLayout root, Button myButtonForNext, NativeAdView nativeAdContainer, TextView tvCanContainAd, ProgressBar progressBar, TextView tvDownProgressBar) {
        this.root = root;
        this.myButtonForNext = myButtonForNext;
        this.nativeAdContainer = nativeAdContainer;
        this.tvCanContainAd = tvCanContainAd;
        this.progressBar = progressBar;
        this.tvDownProgressBar = tvDownProgressBar;
        // layout and root are one object; both return the same ConstraintLayout as getRoot.
        this.layout = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still takes layout params from parent; the view is
        // then added only when asked, and a null parent with attachToParent true throws at
        // addView.
        View view = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSplashBinding bind(View view) {
        // The lookups run in field order, and each one that fails throws a NullPointerException
        // naming the resource id, so the first missing view stops the bind.
        Button myButtonForNext = view.findViewById(R.id.myButtonForNext);
        if (myButtonForNext == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.myButtonForNext));
        }
        NativeAdView nativeAdContainer = view.findViewById(R.id.nativeAdContainer);
        if (nativeAdContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nativeAdContainer));
        }
        TextView tvCanContainAd = view.findViewById(R.id.tvCanContainAd);
        if (tvCanContainAd == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvCanContainAd));
        }
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressBar));
        }
        TextView tvDownProgressBar = view.findViewById(R.id.tvDownProgressBar);
        if (tvDownProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvDownProgressBar));
        }
        // The root is cast, not looked up; a layout whose root is not a ConstraintLayout fails
        // here with ClassCastException.
        return new FragmentSplashBinding((ConstraintLayout) view, myButtonForNext, nativeAdContainer, tvCanContainAd, progressBar, tvDownProgressBar);
    }
}
