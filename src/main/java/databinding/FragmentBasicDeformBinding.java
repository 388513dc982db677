/*
 * Binds the Deform camera page: inflate builds the layout, bind finds twenty-nine children through
 * need, which throws on the first missing id, and the constructor stores them. Several views are
 * stored under more than one field, so code using either name reaches the same object. One extra
 * view, ivFlashOptions, is looked up inside the constructor without being required. getRoot
 * satisfies ViewBinding by returning the ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.example.timewarpscan.R;
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator;

/**
 * View binding of layout/fragment_basic_deform (the Deform camera page). Views the code reads
 * under two names have a field per name.
 */
public final class FragmentBasicDeformBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * root is the public alias of the private rootView; both hold the same ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final View bgTopView;
    public final ImageView btnSwitchCamera;
    public final Group captureBtnParentLayout;
    public final Group controls;
    public final TextView captureModeImageBtn;
    public final TextView captureModeVideoBtn;
    public final CircularProgressIndicator circularProgress;
    public final CircularProgressIndicator recordProgress;
    public final CircularProgressIndicator progressView;
    public final ImageView filterImage;
    public final ImageView ivFilter;
    public final LinearLayout imageOrVideoModeParentLayout;
    public final ImageView ivBack;
    public final ImageFilterView ivCaptureView;
    public final ImageFilterView shutterButton;
    public final ImageView ivFlash;
    public final ImageView ivFlashOptions;
    public final ImageView ivSpeed;
    public final ImageFilterView ivStopVideo;
    public final ImageView ivTimer;
    public final ConstraintLayout lineSpeedOptionLayout;
    public final SeekBar seekBarSpeed;
    public final TextureView textureView;
    public final TextureView previewView;
    public final ImageView ivPreview;
    public final FrameLayout parentFrame;
    public final ProgressBar progressBar;
    public final ImageFilterView recentImage;
    public final FrameLayout recorderView;
    public final TextView tvSpeed;
    public final TextView timerView;
    public final TextView tvCountdown;
    public final Group topGroup;
    public final TextView tvTitle;
    public final TextView tvVideoDuration;
    public final TextView tvStatus;
    public final ViewStub viewStubFlash;
    public final ViewStub viewStubTimer;

    public FragmentBasicDeformBinding(ConstraintLayout rootView, View bgTopView, ImageView btnSwitchCamera,
            Group captureBtnParentLayout, TextView captureModeImageBtn, TextView captureModeVideoBtn,
            CircularProgressIndicator circularProgress, ImageView filterImage,
            LinearLayout imageOrVideoModeParentLayout, ImageView ivBack, ImageFilterView ivCaptureView,
            ImageView ivFlash, ImageView ivSpeed, ImageFilterView ivStopVideo, ImageView ivTimer,
            ConstraintLayout lineSpeedOptionLayout, SeekBar seekBarSpeed, TextureView textureView,
            ImageView ivPreview, FrameLayout parentFrame, ProgressBar progressBar,
            ImageFilterView recentImage, FrameLayout recorderView, TextView tvSpeed, TextView timerView,
            Group topGroup, TextView tvTitle, TextView tvVideoDuration, ViewStub viewStubFlash,
            ViewStub viewStubTimer) {
        this.rootView = rootView;
        this.root = rootView;
        this.bgTopView = bgTopView;
        this.btnSwitchCamera = btnSwitchCamera;
        this.captureBtnParentLayout = captureBtnParentLayout;
        // controls is the same Group as captureBtnParentLayout, so visibility set through either
        // name applies to that one view.
        this.controls = captureBtnParentLayout;
        this.captureModeImageBtn = captureModeImageBtn;
        this.captureModeVideoBtn = captureModeVideoBtn;
        this.circularProgress = circularProgress;
        // circularProgress, recordProgress and progressView all reference one indicator, so
        // progress set through any of them shows on the same view.
        this.recordProgress = circularProgress;
        this.progressView = circularProgress;
        this.filterImage = filterImage;
        this.ivFilter = filterImage;
        this.imageOrVideoModeParentLayout = imageOrVideoModeParentLayout;
        this.ivBack = ivBack;
        this.ivCaptureView = ivCaptureView;
        this.shutterButton = ivCaptureView;
        this.ivFlash = ivFlash;
        // Unlike every other view, ivFlashOptions is found here rather than in bind, and it is not
        // checked. If the layout has no view with that id, the field is null and the binding is
        // still built.
        this.ivFlashOptions = rootView.findViewById(R.id.ivFlashOptions);
        this.ivSpeed = ivSpeed;
        this.ivStopVideo = ivStopVideo;
        this.ivTimer = ivTimer;
        this.lineSpeedOptionLayout = lineSpeedOptionLayout;
        this.seekBarSpeed = seekBarSpeed;
        this.textureView = textureView;
        // previewView is another name for textureView; both hold the view bound from the
        // originalTexture id.
        this.previewView = textureView;
        this.ivPreview = ivPreview;
        this.parentFrame = parentFrame;
        this.progressBar = progressBar;
        this.recentImage = recentImage;
        this.recorderView = recorderView;
        this.tvSpeed = tvSpeed;
        this.timerView = timerView;
        // tvCountdown and timerView are the same TextView, and tvStatus below is the same view as
        // tvVideoDuration.
        this.tvCountdown = timerView;
        this.topGroup = topGroup;
        this.tvTitle = tvTitle;
        this.tvVideoDuration = tvVideoDuration;
        this.tvStatus = tvVideoDuration;
        this.viewStubFlash = viewStubFlash;
        this.viewStubTimer = viewStubTimer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBasicDeformBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBasicDeformBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_basic_deform, parent, false);
        // Here a true attachToParent with a null parent is skipped rather than failing, so the
        // view comes back unattached. The view is always inflated with attach false and added by
        // hand.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBasicDeformBinding bind(View view) {
        // Arguments must follow the constructor's parameter order exactly, because need infers
        // each return type from its position. Several ids differ from the fields they fill:
        // lineSpeedSeekbar fills seekBarSpeed, originalTexture fills textureView, outputImage
        // fills ivPreview, speedLabel fills tvSpeed and tvRecordDuration fills tvVideoDuration.
        // Lookups run left to right, so the first missing id in this list is the one reported.
        return new FragmentBasicDeformBinding((ConstraintLayout) view,
                need(view, R.id.bgTopView), need(view, R.id.btnSwitchCamera),
                need(view, R.id.captureBtnParentLayout), need(view, R.id.captureModeImageBtn),
                need(view, R.id.captureModeVideoBtn), need(view, R.id.circularProgress),
                need(view, R.id.filterImage), need(view, R.id.imageOrVideoModeParentLayout),
                need(view, R.id.ivBack), need(view, R.id.ivCaptureView), need(view, R.id.ivFlash),
                need(view, R.id.ivSpeed), need(view, R.id.ivStopVideo), need(view, R.id.ivTimer),
                need(view, R.id.lineSpeedOptionLayout), need(view, R.id.lineSpeedSeekbar),
                need(view, R.id.originalTexture), need(view, R.id.outputImage), need(view, R.id.parentFrame),
                need(view, R.id.progressBar), need(view, R.id.recentImage), need(view, R.id.recorderView),
                need(view, R.id.speedLabel), need(view, R.id.timerView), need(view, R.id.topGroup),
                need(view, R.id.tvTitle), need(view, R.id.tvRecordDuration), need(view, R.id.viewStubFlash),
                need(view, R.id.viewStubTimer));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T need(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            // getResourceName makes the message name the missing id as a full resource name rather
            // than a raw integer.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
