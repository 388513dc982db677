/*
 * Holds the home dialog's root and eight child views: the premium and close buttons, five effect
 * options and the native ad view. bind finds each child under its layout id and hands them to the
 * constructor; nothing is null-checked, so a missing view becomes a null field. There is no
 * inflate method, so the caller inflates the dialog layout and passes its root. getRoot returns
 * the ConstraintLayout that bind casts from that root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Hand-written view binding of R.layout.fragment_home_premium_dialog as the home dialog's ad code
 * reads it: the root, the premium button, the close button, the five effect options and the native
 * ad view.
 */
public final class HomeDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnPremium;
    public final ImageView btnClose;
    public final TextView horizontalOption;
    public final NativeAdView nativeAdView;
    public final TextView deformOption;
    public final TextView verticalOption;
    public final TextView waterfallOption;
    public final TextView waterfallOption2;

    public HomeDialogBinding(ConstraintLayout rootView, TextView btnPremium, ImageView btnClose,
            TextView horizontalOption, NativeAdView nativeAdView, TextView deformOption,
            TextView verticalOption, TextView waterfallOption, TextView waterfallOption2) {
        this.rootView = rootView;
        this.btnPremium = btnPremium;
        this.btnClose = btnClose;
        this.horizontalOption = horizontalOption;
        this.nativeAdView = nativeAdView;
        this.deformOption = deformOption;
        this.verticalOption = verticalOption;
        this.waterfallOption = waterfallOption;
        this.waterfallOption2 = waterfallOption2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds the dialog's views inside [view] (the dialog's root). */
    public static HomeDialogBinding bind(View view) {
        // Arguments must keep the constructor's order. Several ids differ from the field names:
        // btnGoPremium feeds btnPremium, closeHomeDialog feeds btnClose, nativeAdContainer feeds
        // nativeAdView, promoDeformOption feeds deformOption and tvVertical feeds verticalOption.
        // Each result is cast to its parameter type, so a view of the wrong class throws
        // ClassCastException here.
        return new HomeDialogBinding((ConstraintLayout) view,
                view.findViewById(R.id.btnGoPremium), view.findViewById(R.id.closeHomeDialog),
                view.findViewById(R.id.horizontalOption), view.findViewById(R.id.nativeAdContainer),
                view.findViewById(R.id.promoDeformOption), view.findViewById(R.id.tvVertical),
                view.findViewById(R.id.waterfallOption), view.findViewById(R.id.waterfallOption2));
    }
}
