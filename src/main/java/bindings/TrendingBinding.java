/*
 * Binds the trending screen's views once, by id, and exposes them as final fields so the fragment
 * reads them without further lookups. inflate builds the view tree from fragment_trending and
 * hands it to bind, which casts the root and lets the private constructor do every lookup. The
 * error view is wrapped in ErrorLayout, so callers reach its ScrollView through getRoot.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/** Binding of layout fragment_trending: the trending grid. */
public final class TrendingBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final ImageView btnPremium;
    public final RecyclerView trendingVideosRv;
    public final NativeAdView nativeAdContainer;
    public final ConstraintLayout placeholder;
    /** Shown when the list could not be had (the error view of the load state). */
    public final ErrorLayout errorLayout;
    /** Shown when the list is empty. */
    public final TextView NoDataplaceholder;

    /** The error view: a scrollable message. */
    public static final class ErrorLayout {
        private final ScrollView rootView;

        ErrorLayout(ScrollView rootView) {
            this.rootView = rootView;
        }

        public ScrollView getRoot() {
            return rootView;
        }
    }

    private TrendingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        btnBack = rootView.findViewById(R.id.btnBack);
        btnPremium = rootView.findViewById(R.id.btnPremium);
        trendingVideosRv = rootView.findViewById(R.id.trendingVideosRv);
        nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
        placeholder = rootView.findViewById(R.id.trendingPlaceholder);
        // The ErrorLayout constructor takes a ScrollView, so the view under trendingError must be
        // a ScrollView or this lookup fails its cast.
        errorLayout = new ErrorLayout(rootView.findViewById(R.id.trendingError));
        NoDataplaceholder = rootView.findViewById(R.id.trendingNoData);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TrendingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static TrendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only lends layout params; the explicit
        // addView below does the attaching when it is asked for.
        View root = inflater.inflate(R.layout.fragment_trending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrendingBinding bind(View view) {
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        return new TrendingBinding((ConstraintLayout) view);
    }
}
