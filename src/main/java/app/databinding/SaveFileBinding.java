/*
 * Holder for the saved-files screen's views, filled only through the public constructor with views
 * the caller has already found. Each view is stored unchanged in a final field; the root is
 * private and is read through getRoot. Nothing is looked up or null-checked here, so every view is
 * only as correct as what the caller passes.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Binding of layout save_file_layout as the older shape of the saved-files screen builds it
 * (SaveFileAction kind 3): its views are looked up by the caller and handed in.
 */
public final class SaveFileBinding {
    private final ConstraintLayout rootView;
    /**
     * radioButton, radioButton1 and radioButton2 are separate fields filled in constructor order.
     * Which view each one holds depends only on the argument position the caller uses.
     */
    public final RadioButton radioButton;
    public final RadioGroup radioGroup;
    public final ImageView ivDelete;
    public final ImageView ivShare;
    public final NativeAdView nativeAdContainer;
    public final RadioButton radioButton1;
    public final ConstraintLayout innerLayout;
    public final ImageView premiumIcon;
    public final RecyclerView recyclerView;
    public final ImageView imageView;
    public final TextView textView;
    public final RadioButton radioButton2;

    public SaveFileBinding(ConstraintLayout rootView, RadioButton radioButton, RadioGroup radioGroup, ImageView ivDelete,
            ImageView ivShare, NativeAdView nativeAdContainer, RadioButton radioButton1, ConstraintLayout innerLayout,
            ImageView premiumIcon, RecyclerView recyclerView, ImageView imageView, TextView textView, RadioButton radioButton2) {
        // All thirteen arguments are stored as given, and nulls are kept.
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.radioGroup = radioGroup;
        this.ivDelete = ivDelete;
        this.ivShare = ivShare;
        this.nativeAdContainer = nativeAdContainer;
        this.radioButton1 = radioButton1;
        this.innerLayout = innerLayout;
        this.premiumIcon = premiumIcon;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.textView = textView;
        this.radioButton2 = radioButton2;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
