/*
 * Holds the views of the Shaders camera page as a ViewBinding. It neither inflates nor looks
 * anything up: whoever builds it finds the 29 views and passes them to the constructor, which
 * stores them. Many fields are second or third names for one view, so reading or writing through
 * any of them touches the same object. getRoot returns the ConstraintLayout given as the first
 * argument.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator;

import jp.co.cyberagent.android.gpuimage.GLTextureView;

/**
 * View binding of layout/shaders_fragment (the Shaders camera page), built by
 * ShadersLambda(fragment, 1). Views the code reads under two names have a field per name.
 */
public final class FragmentShadersBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final ImageView btnSwitchCamera;
    public final TextView captureModeImageBtn;
    public final TextView captureModeVideoBtn;
    public final CircularProgressIndicator circularProgress;
    public final CircularProgressIndicator recordProgress;
    public final ImageView filterImage;
    public final LinearLayout imageOrVideoModeParentLayout;
    public final ImageView ivBack;
    public final ImageFilterView ivCaptureView;
    public final ImageFilterView ivCaptureMode;
    public final ImageFilterView recordingIndicator;
    public final ImageView ivFlash;
    public final ImageView flashIcon;
    public final ImageView ivSpeed;
    public final ImageView ivSettings;
    public final ImageView ivLineSpeed;
    public final ImageFilterView ivStopVideo;
    public final ImageView ivTimer;
    public final ImageView timerIcon;
    public final ConstraintLayout lineSpeedOptionLayout;
    public final SeekBar levelSeekBar;
    public final LinearLayout mBtnView;
    public final ImageView previewImage;
    public final ImageView capturedImage;
    public final GLTextureView previewSurface;
    public final GLTextureView gpuImageView;
    public final ProgressBar progressBar;
    public final CircularProgressIndicator progressView;
    public final ImageFilterView recentImage;
    public final FrameLayout recorderView;
    public final TextView levelValue;
    public final TextView timerView;
    public final LinearLayout topButtonBeforeVideoStarts;
    public final LinearLayout topButtonsConstraint;
    public final TextView tvTitle;
    public final TextView tvVideoDuration;
    public final TextView statusText;
    public final ViewStub viewStubFlash;
    public final ViewStub viewStubTimer;

    /**
     * Arguments are stored without null checks, so any view the caller could not find stays null
     * in every field that aliases it. The argument order must match the field list exactly; two
     * arguments of the same type swapped would still compile.
     */
    public FragmentShadersBinding(ConstraintLayout rootView, ImageView btnSwitchCamera,
            TextView captureModeImageBtn, TextView captureModeVideoBtn,
            CircularProgressIndicator circularProgress, ImageView filterImage,
            LinearLayout imageOrVideoModeParentLayout, ImageView ivBack, ImageFilterView ivCaptureView,
            ImageView ivFlash, ImageView ivSpeed, ImageFilterView ivStopVideo, ImageView ivTimer,
            ConstraintLayout lineSpeedOptionLayout, SeekBar levelSeekBar, LinearLayout mBtnView,
            ImageView previewImage, GLTextureView previewSurface, ProgressBar progressBar,
            ImageFilterView recentImage, FrameLayout recorderView, TextView levelValue,
            TextView timerView, LinearLayout topButtonBeforeVideoStarts,
            LinearLayout topButtonsConstraint, TextView tvTitle, TextView tvVideoDuration,
            ViewStub viewStubFlash, ViewStub viewStubTimer) {
        this.rootView = rootView;
        // root and rootView are the same layout; getRoot returns rootView.
        this.root = rootView;
        this.btnSwitchCamera = btnSwitchCamera;
        this.captureModeImageBtn = captureModeImageBtn;
        this.captureModeVideoBtn = captureModeVideoBtn;
        this.circularProgress = circularProgress;
        // recordProgress and progressView (below) are the circularProgress indicator as well, so a
        // progress value set through one name shows on all three; progressBar is a separate view.
        this.recordProgress = circularProgress;
        this.filterImage = filterImage;
        this.imageOrVideoModeParentLayout = imageOrVideoModeParentLayout;
        this.ivBack = ivBack;
        this.ivCaptureView = ivCaptureView;
        // ivCaptureMode and recordingIndicator are the capture button itself, so hiding or
        // restyling the indicator also hides or restyles the capture button.
        this.ivCaptureMode = ivCaptureView;
        this.recordingIndicator = ivCaptureView;
        this.ivFlash = ivFlash;
        // flashIcon and ivFlash are one view, and timerIcon and ivTimer are one view, set just
        // below.
        this.flashIcon = ivFlash;
        this.ivSpeed = ivSpeed;
        // ivSettings and ivLineSpeed are the ivSpeed view, so a click listener set under any of
        // the three names replaces one set under another.
        this.ivSettings = ivSpeed;
        this.ivLineSpeed = ivSpeed;
        this.ivStopVideo = ivStopVideo;
        this.ivTimer = ivTimer;
        this.timerIcon = ivTimer;
        this.lineSpeedOptionLayout = lineSpeedOptionLayout;
        this.levelSeekBar = levelSeekBar;
        this.mBtnView = mBtnView;
        this.previewImage = previewImage;
        // capturedImage is previewImage; an image shown as the capture result replaces whatever
        // the preview image held.
        this.capturedImage = previewImage;
        this.previewSurface = previewSurface;
        // gpuImageView is the same GLTextureView as previewSurface, so both names render into one
        // surface.
        this.gpuImageView = previewSurface;
        this.progressBar = progressBar;
        this.progressView = circularProgress;
        this.recentImage = recentImage;
        this.recorderView = recorderView;
        this.levelValue = levelValue;
        this.timerView = timerView;
        this.topButtonBeforeVideoStarts = topButtonBeforeVideoStarts;
        this.topButtonsConstraint = topButtonsConstraint;
        this.tvTitle = tvTitle;
        this.tvVideoDuration = tvVideoDuration;
        // statusText is tvVideoDuration, so status text written there replaces the video duration
        // shown, and the other way round.
        this.statusText = tvVideoDuration;
        this.viewStubFlash = viewStubFlash;
        this.viewStubTimer = viewStubTimer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
