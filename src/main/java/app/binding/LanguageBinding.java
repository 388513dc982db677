package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Views of R.layout.language_fragment that ui.language.LanguageViewFactory binds itself (hand-written view binding).
 */
public final class LanguageBinding {
    public final ConstraintLayout root;
    public final LinearLayout doneBtn;
    public final ImageView ivDone;
    public final ImageFilterView ivIcon;
    public final NativeAdView nativeAd;
    public final NativeAdView nativeAdWithLocalViewMedia;
    public final TextView neverShowAgainTextTv;
    public final RecyclerView rvLanguage;
    public final ImageView securityLock;
    public final TextView tvSubTitle;
    public final TextView tvSubscription;

    public LanguageBinding(ConstraintLayout root, LinearLayout doneBtn, ImageView ivDone, ImageFilterView ivIcon, NativeAdView nativeAd, NativeAdView nativeAdWithLocalViewMedia, TextView neverShowAgainTextTv, RecyclerView rvLanguage, ImageView securityLock, TextView tvSubTitle, TextView tvSubscription) {
        this.root = root;
        this.doneBtn = doneBtn;
        this.ivDone = ivDone;
        this.ivIcon = ivIcon;
        this.nativeAd = nativeAd;
        this.nativeAdWithLocalViewMedia = nativeAdWithLocalViewMedia;
        this.neverShowAgainTextTv = neverShowAgainTextTv;
        this.rvLanguage = rvLanguage;
        this.securityLock = securityLock;
        this.tvSubTitle = tvSubTitle;
        this.tvSubscription = tvSubscription;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
