/*
 * Plain holder for the feedback screen's views. The caller finds each view and passes it to the
 * constructor, which stores it unchanged in a public final field. Nothing here inflates, looks up
 * or checks views, so a null or wrong view that is handed in stays in place.
 */
package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.feedback, the older feedback screen's layout, which app.callbacks.DispatchingSupplier (kind 13)
 * binds itself (hand-written view binding).
 */
public final class FeedbackBinding2 {
    public final ConstraintLayout root;
    public final ImageView backImg;
    public final TextView dialogTitle;
    public final EditText commonQueEdt;
    public final ImageView cancelBtn;
    /**
     * Both ViewStub fields hold the stubs themselves. Once a stub is inflated it leaves the
     * hierarchy, and the field no longer points at the view being shown.
     */
    public final ViewStub gridViewStub;
    public final NativeAdView nativeAdViewContainer;
    public final RadioGroup radioGrpPrivate;
    public final ViewStub showAllAdsStub;
    public final LinearLayout submitLinear;
    public final View divider;

    public FeedbackBinding2(ConstraintLayout root, ImageView backImg, TextView dialogTitle, EditText commonQueEdt,
            ImageView cancelBtn, ViewStub gridViewStub, NativeAdView nativeAdViewContainer, RadioGroup radioGrpPrivate,
            ViewStub showAllAdsStub, LinearLayout submitLinear, View divider) {
        this.root = root;
        this.backImg = backImg;
        this.dialogTitle = dialogTitle;
        this.commonQueEdt = commonQueEdt;
        this.cancelBtn = cancelBtn;
        this.gridViewStub = gridViewStub;
        this.nativeAdViewContainer = nativeAdViewContainer;
        this.radioGrpPrivate = radioGrpPrivate;
        this.showAllAdsStub = showAllAdsStub;
        this.submitLinear = submitLinear;
        this.divider = divider;
    }

    /**
     * Returns the same view as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
