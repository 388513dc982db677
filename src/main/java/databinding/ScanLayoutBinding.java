/*
 * Binds the scan page: the private constructor looks up every child view through find, which
 * throws as soon as an id is missing, so a built binding never holds a null field. The inflate
 * methods inflate scan_layout, optionally attach it, and pass the root to bind, which casts it and
 * calls the constructor. Alias fields are set from the field they copy, so each pair always refers
 * to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.example.timewarpscan.R;

/**
 * Hand-written view binding of R.layout.scan_layout (the scan page). Some views have a second name,
 * the one other helpers read: ivTimer = timerButton, ivFlash = flashButton, ivSpeed = speedButton,
 * previewView = viewFinder, root = rootView.
 */
public final class ScanLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout rootView;
    public final Group allActionsGroup;
    public final ViewStub viewStubTimer;
    public final ViewStub viewStubFlash;
    public final ViewStub viewStubSpeed;
    public final TextView timerView;
    public final ImageView previewViewImageView;
    public final ImageView resultImageView;
    public final ImageView warpImageView;
    public final ImageView overlayView;
    public final FrameLayout TopFrame;
    public final ImageView menuButton;
    public final ImageFilterView recentImage;
    public final ImageView ivBack;
    public final ImageView filterImage;
    public final ImageView btnSwitchCamera;
    public final ImageView ivTakePic;
    public final ImageView ivTimer;
    public final ImageView timerButton;
    public final ImageView ivFlash;
    public final ImageView flashButton;
    public final ImageView ivSpeed;
    public final ImageView speedButton;
    public final ImageView modeButton;
    public final TextView captureModeImageBtn;
    public final TextView captureModeVideoBtn;
    public final ProgressBar progressBar;
    public final PreviewView previewView;
    public final PreviewView viewFinder;

    /**
     * Lookups run in field order, so the first missing id stops construction. The root itself is
     * not searched; it is the object bind cast.
     */
    private ScanLayoutBinding(ConstraintLayout root) {
        this.root = root;
        this.rootView = root;
        this.allActionsGroup = find(root, R.id.allActionsGroup);
        this.viewStubTimer = find(root, R.id.viewStubTimer);
        this.viewStubFlash = find(root, R.id.viewStubFlash);
        this.viewStubSpeed = find(root, R.id.viewStubSpeed);
        this.timerView = find(root, R.id.timerView);
        this.previewViewImageView = find(root, R.id.previewViewImageView);
        this.resultImageView = find(root, R.id.resultImageView);
        this.warpImageView = find(root, R.id.warpImageView);
        this.overlayView = find(root, R.id.overlayView);
        this.TopFrame = find(root, R.id.TopFrame);
        this.menuButton = find(root, R.id.menuButton);
        this.recentImage = find(root, R.id.recentImage);
        this.ivBack = find(root, R.id.ivBack);
        this.filterImage = find(root, R.id.filterImage);
        this.btnSwitchCamera = find(root, R.id.btnSwitchCamera);
        this.ivTakePic = find(root, R.id.ivTakePic);
        this.ivTimer = find(root, R.id.ivTimer);
        // Each alias is assigned after the field it copies; reading a blank final field before it
        // is assigned does not compile, so this order has to stay.
        this.timerButton = ivTimer;
        this.ivFlash = find(root, R.id.ivFlash);
        this.flashButton = ivFlash;
        this.ivSpeed = find(root, R.id.ivSpeed);
        this.speedButton = ivSpeed;
        this.modeButton = find(root, R.id.modeButton);
        this.captureModeImageBtn = find(root, R.id.captureModeImageBtn);
        this.captureModeVideoBtn = find(root, R.id.captureModeVideoBtn);
        this.progressBar = find(root, R.id.progressBar);
        this.previewView = find(root, R.id.previewView);
        this.viewFinder = previewView;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the missing id through getResourceName, so a crash shows which
            // view scan_layout lacks.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ScanLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScanLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent still supplies layout params, then adds the
        // root only when asked; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.scan_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScanLayoutBinding bind(View view) {
        // The view must be a ConstraintLayout, or the cast throws before any lookup runs.
        return new ScanLayoutBinding((ConstraintLayout) view);
    }
}
