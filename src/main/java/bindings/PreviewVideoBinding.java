/*
 * A hand-written binding of activity_video_preview. bind looks up ten views and passes them to the
 * public constructor, which then looks up five more from the root. None of the lookups is checked,
 * so an id absent from the layout leaves its field null rather than failing here, and a root that
 * is not a ConstraintLayout fails in bind's cast. inflate never lets the inflater attach; it adds
 * the root itself when asked.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Binding of layout activity_video_preview: the preview of a recorded video (player, thumbnail,
 * play button, retake/save/add-sound bar, back, native ad). The constructor takes the views
 * app.preview.video.PreviewVideoAction looks up; the bar's views are found from the root.
 */
public final class PreviewVideoBinding {
    public final ConstraintLayout rootView;
    public final TextView adInfoTv;
    public final StyledPlayerView exoPlayerVideoThumb;
    public final ImageView fbAdIcon;
    public final LinearLayout fbContainer;
    public final NativeAdView nativeAdView;
    /** The native ad view under the name the screen reads it by. */
    public final NativeAdView nativeAdContainer;
    public final ImageView playBtn;
    public final TextView saveBtnTxt;
    public final ConstraintLayout saveBtnTxtContainer;
    public final ImageView videoThumbnail;
    public final LinearLayout linearLayout3;
    public final ConstraintLayout redoBtnParentLayout;
    public final ConstraintLayout saveBtnParentLayout;
    public final ImageView ivBack;
    public final TextView addSound;

    /**
     * Public, so a caller can also build the binding from views it already has; the five bar and
     * back views are still read from rootView.
     */
    public PreviewVideoBinding(ConstraintLayout rootView, TextView adInfoTv, StyledPlayerView exoPlayerVideoThumb,
                               ImageView fbAdIcon, LinearLayout fbContainer, NativeAdView nativeAdView,
                               ImageView playBtn, TextView saveBtnTxt, ConstraintLayout saveBtnTxtContainer,
                               ImageView videoThumbnail) {
        this.rootView = rootView;
        this.adInfoTv = adInfoTv;
        this.exoPlayerVideoThumb = exoPlayerVideoThumb;
        this.fbAdIcon = fbAdIcon;
        this.fbContainer = fbContainer;
        this.nativeAdView = nativeAdView;
        // The same NativeAdView object sits in two fields, so setting up either one affects the
        // one view both names point to.
        this.nativeAdContainer = nativeAdView;
        this.playBtn = playBtn;
        this.saveBtnTxt = saveBtnTxt;
        this.saveBtnTxtContainer = saveBtnTxtContainer;
        this.videoThumbnail = videoThumbnail;
        this.linearLayout3 = rootView.findViewById(R.id.linearLayout3);
        // The field is named redo, but the id looked up is reBtnParentLayout.
        this.redoBtnParentLayout = rootView.findViewById(R.id.reBtnParentLayout);
        this.saveBtnParentLayout = rootView.findViewById(R.id.saveBtnParentLayout);
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.addSound = rootView.findViewById(R.id.addSound);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PreviewVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreviewVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToParent false still gives the root layout params from
        // that parent; passing true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreviewVideoBinding bind(View view) {
        // nativeAdView comes from id native_ad_view, and each looked-up view goes to the
        // constructor slot of the same position.
        return new PreviewVideoBinding((ConstraintLayout) view,
                view.findViewById(R.id.adInfoTv), view.findViewById(R.id.exoPlayerVideoThumb),
                view.findViewById(R.id.fbAdIcon), view.findViewById(R.id.fbContainer),
                view.findViewById(R.id.native_ad_view), view.findViewById(R.id.playBtn),
                view.findViewById(R.id.saveBtnTxt), view.findViewById(R.id.saveBtnTxtContainer),
                view.findViewById(R.id.videoThumbnail));
    }
}
