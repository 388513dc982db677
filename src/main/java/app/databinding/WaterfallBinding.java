/*
 * Binds the Waterfall camera layout in three steps: inflate creates the view tree, bind fetches
 * each required child through need, and the constructor stores the results. need fails at once
 * with the missing id's resource name, so a layout change that drops a view breaks at bind time
 * instead of later. Aliased fields share one view, so a change made through one name shows through
 * the others. Only captureModeButton is looked up without need, and it may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.timewarpscan.R;
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator;

/**
 * View binding of layout/fragment_waterfall (the Waterfall camera page). Some views are read by
 * the code under two names; those names are fields pointing at the same view.
 */
public final class WaterfallBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; both name the root ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final ImageView btnSwitchCamera;
    public final ConstraintLayout captureBtnParentLayout;
    public final TextView captureModeImageBtn;
    public final TextView captureModeVideoBtn;
    public final CircularProgressIndicator circularProgress;
    /**
     * Alias of circularProgress, like recordProgress below.
     */
    public final CircularProgressIndicator progressIndicator;
    public final CircularProgressIndicator recordProgress;
    public final ImageView ivFilter;
    /**
     * Alias of ivFilter; both come from R.id.filterImage.
     */
    public final ImageView filterImage;
    public final LinearLayout imageOrVideoModeParentLayout;
    public final ImageView ivBack;
    public final ImageFilterView ivCaptureView;
    /**
     * Alias of ivCaptureView.
     */
    public final ImageFilterView recordButton;
    public final ImageView ivFlash;
    /**
     * Alias of ivFlash.
     */
    public final ImageView flashButton;
    public final ImageView ivSpeed;
    /**
     * Alias of ivSpeed.
     */
    public final ImageView speedButton;
    public final ImageFilterView ivStopVideo;
    public final ImageView ivTimer;
    /**
     * Also set to the ivSpeed view rather than to a view of its own.
     */
    public final ImageView ivMode;
    /**
     * The only field found by a plain findViewById, on R.id.captureModeIcon, so it is null when
     * the layout lacks that id.
     */
    public final ImageView captureModeButton;
    public final ImageView previewCapture;
    /**
     * Alias of previewCapture.
     */
    public final ImageView slicePreview;
    public final PreviewView previewView;
    /**
     * Alias of previewView.
     */
    public final PreviewView preview;
    public final ImageView processedImage;
    public final ProgressBar progressBar;
    public final ImageFilterView recentImage;
    public final FrameLayout recorderView;
    public final ImageView scanImage;
    /**
     * Alias of scanImage.
     */
    public final ImageView overlayImage;
    public final TextView timerView;
    /**
     * Alias of timerView.
     */
    public final TextView textCountdown;
    public final LinearLayout topButtonBeforeVideoStarts;
    public final LinearLayout topButtonsConstraint;
    public final TextView tvTitle;
    /**
     * Bound from R.id.tvRecordDuration, whose name differs from this field.
     */
    public final TextView tvVideoDuration;
    public final ViewStub viewStubFlash;
    public final ViewStub viewStubSpeed;
    /**
     * Same stub as viewStubSpeed. A ViewStub inflates only once, so inflating through one name and
     * then the other fails.
     */
    public final ViewStub viewStubSettings;
    public final ViewStub viewStubTimer;

    /**
     * Takes the root and 28 children and fans them out to the alias fields. The argument order
     * must match bind's need calls exactly, because neighbouring parameters share types and a swap
     * would still compile.
     */
    public WaterfallBinding(ConstraintLayout rootView, ImageView btnSwitchCamera,
            ConstraintLayout captureBtnParentLayout, TextView captureModeImageBtn,
            TextView captureModeVideoBtn, CircularProgressIndicator circularProgress, ImageView ivFilter,
            LinearLayout imageOrVideoModeParentLayout, ImageView ivBack, ImageFilterView ivCaptureView,
            ImageView ivFlash, ImageView ivSpeed, ImageFilterView ivStopVideo, ImageView ivTimer,
            ImageView previewCapture, PreviewView previewView, ImageView processedImage,
            ProgressBar progressBar, ImageFilterView recentImage, FrameLayout recorderView,
            ImageView scanImage, TextView timerView, LinearLayout topButtonBeforeVideoStarts,
            LinearLayout topButtonsConstraint, TextView tvTitle, TextView tvVideoDuration,
            ViewStub viewStubFlash, ViewStub viewStubSpeed, ViewStub viewStubTimer) {
        this.rootView = rootView;
        this.root = rootView;
        this.btnSwitchCamera = btnSwitchCamera;
        this.captureBtnParentLayout = captureBtnParentLayout;
        this.captureModeImageBtn = captureModeImageBtn;
        this.captureModeVideoBtn = captureModeVideoBtn;
        this.circularProgress = circularProgress;
        this.progressIndicator = circularProgress;
        this.recordProgress = circularProgress;
        this.ivFilter = ivFilter;
        this.filterImage = ivFilter;
        this.imageOrVideoModeParentLayout = imageOrVideoModeParentLayout;
        this.ivBack = ivBack;
        this.ivCaptureView = ivCaptureView;
        this.recordButton = ivCaptureView;
        this.ivFlash = ivFlash;
        this.flashButton = ivFlash;
        this.ivSpeed = ivSpeed;
        this.speedButton = ivSpeed;
        this.ivStopVideo = ivStopVideo;
        this.ivTimer = ivTimer;
        this.ivMode = ivSpeed;
        this.captureModeButton = rootView.findViewById(R.id.captureModeIcon);
        this.previewCapture = previewCapture;
        this.slicePreview = previewCapture;
        this.previewView = previewView;
        this.preview = previewView;
        this.processedImage = processedImage;
        this.progressBar = progressBar;
        this.recentImage = recentImage;
        this.recorderView = recorderView;
        this.scanImage = scanImage;
        this.overlayImage = scanImage;
        this.timerView = timerView;
        this.textCountdown = timerView;
        this.topButtonBeforeVideoStarts = topButtonBeforeVideoStarts;
        this.topButtonsConstraint = topButtonsConstraint;
        this.tvTitle = tvTitle;
        this.tvVideoDuration = tvVideoDuration;
        this.viewStubFlash = viewStubFlash;
        this.viewStubSpeed = viewStubSpeed;
        this.viewStubSettings = viewStubSpeed;
        this.viewStubTimer = viewStubTimer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WaterfallBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    public static WaterfallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_waterfall, parent, false);
        // A null parent skips the attach, even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WaterfallBinding bind(View view) {
        // The root cast fails unless the layout's root is a ConstraintLayout. Each need result is
        // cast to its constructor parameter's type at this call, so a view of the wrong class also
        // throws here.
        return new WaterfallBinding((ConstraintLayout) view,
                need(view, R.id.btnSwitchCamera), need(view, R.id.captureBtnParentLayout),
                need(view, R.id.captureModeImageBtn), need(view, R.id.captureModeVideoBtn),
                need(view, R.id.circularProgress), need(view, R.id.filterImage),
                need(view, R.id.imageOrVideoModeParentLayout), need(view, R.id.ivBack),
                need(view, R.id.ivCaptureView), need(view, R.id.ivFlash), need(view, R.id.ivSpeed),
                need(view, R.id.ivStopVideo), need(view, R.id.ivTimer), need(view, R.id.previewCapture),
                need(view, R.id.previewView), need(view, R.id.processedImage), need(view, R.id.progressBar),
                need(view, R.id.recentImage), need(view, R.id.recorderView), need(view, R.id.scanImage),
                need(view, R.id.timerView), need(view, R.id.topButtonBeforeVideoStarts),
                need(view, R.id.topButtonsConstraint), need(view, R.id.tvTitle),
                need(view, R.id.tvRecordDuration), need(view, R.id.viewStubFlash),
                need(view, R.id.viewStubSpeed), need(view, R.id.viewStubTimer));
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T need(View root, int id) {
        View found = root.findViewById(id);
        // getResourceName turns the numeric id into its package:type/name form for the message.
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // This cast is unchecked under erasure; the real type check happens at the caller.
        return (T) found;
    }
}
