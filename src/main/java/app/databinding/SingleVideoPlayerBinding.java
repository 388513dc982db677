/*
 * Holder for the feed screen's root and three child views. The caller fills them through the
 * constructor and they are stored unchanged in final fields; the root is private and is read
 * through getRoot.
 */
package app.databinding;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Binding of layout single_video_player as the older shape of the feed screen builds it
 * (DispatchingSupplier kind 14): the views are looked up by the caller and handed in.
 */
public final class SingleVideoPlayerBinding {
    private final ConstraintLayout rootView;
    public final ImageFilterView networkLinkImg;
    public final NativeAdView nativeAdViewContainer;
    public final RecyclerView recyclerview;

    public SingleVideoPlayerBinding(ConstraintLayout rootView, ImageFilterView networkLinkImg,
            NativeAdView nativeAdViewContainer, RecyclerView recyclerview) {
        // Nothing is looked up or null-checked; each argument is kept exactly as passed.
        this.rootView = rootView;
        this.networkLinkImg = networkLinkImg;
        this.nativeAdViewContainer = nativeAdViewContainer;
        this.recyclerview = recyclerview;
    }

    /**
     * Returns the root that was passed to the constructor.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
