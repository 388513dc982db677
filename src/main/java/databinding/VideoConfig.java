/*
 * Holds the views of a video ad layout: the root, call-to-action text, native ad view, player
 * view, progress bar, and the ad's body and headline. It does no lookup; the caller finds the
 * views and passes them to the constructor, which stores them. layout is a second name for the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Views of R.layout.ad_video_layout that splash.SplashViewLambda binds itself (hand-written view binding).
 */
public final class VideoConfig {
    public final ConstraintLayout root;
    public final TextView cta;
    public final NativeAdView nativeAdView;
    public final StyledPlayerView playerView;
    public final ProgressBar progressBar;
    public final TextView videoAdBody;
    public final TextView videoAdHeadline;
    public final ConstraintLayout layout;

    /**
     * Arguments are stored without null checks, in field order; the root is passed once and the
     * constructor copies it into layout itself.
     */
    public VideoConfig(ConstraintLayout root, TextView cta, NativeAdView nativeAdView, StyledPlayerView playerView, ProgressBar progressBar, TextView videoAdBody, TextView videoAdHeadline) {
        this.root = root;
        this.cta = cta;
        this.nativeAdView = nativeAdView;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.videoAdBody = videoAdBody;
        this.videoAdHeadline = videoAdHeadline;
        // layout and root are the same ConstraintLayout that getRoot returns.
        this.layout = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
