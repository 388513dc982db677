/*
 * Holds the child views of an image viewer screen next to their root: the back, delete and share
 * buttons, the native ad container and the list. The caller passes all of them in ready. Nothing
 * here inflates a layout or looks up views, so every field is exactly what the constructor
 * received.
 */
package databinding;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Binding of layout fragment_image_viewer as the older shape of the viewer builds it
 * (ImageViewerAction kind 2): the views are looked up by the caller and handed in.
 */
public final class ViewBindingHolder {
    private final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivDelete;
    public final ImageView ivShare;
    public final NativeAdView nativeAdContainer;
    public final RecyclerView recyclerView;

    public ViewBindingHolder(ConstraintLayout rootView, ImageView ivBack, ImageView ivDelete, ImageView ivShare,
            NativeAdView nativeAdContainer, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivShare = ivShare;
        this.nativeAdContainer = nativeAdContainer;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
