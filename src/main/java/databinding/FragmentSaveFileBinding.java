/*
 * Wraps the inflated save_file_layout and looks up every child view once, by id, in the private
 * constructor. The inflate methods inflate the layout, optionally add it to a parent, and hand the
 * root to bind, which casts it and builds the binding. None of the lookups is null-checked, so a
 * view missing from the layout leaves its field null instead of failing at bind time. Several
 * fields are second names for one view object, so a change made through any name shows under all
 * of them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.example.timewarpscan.R;
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView;

/**
 * Binding of layout save_file_layout (the saved-files screen). The filter group is reachable under
 * the names both shapes of the screen use (filterGroup, radioGroup, buttonLinearLayout), and so are
 * its buttons (allFilter = radioButton = radioButtonAll, photos = radioButton1, videos = radioButton2).
 */
public final class FragmentSaveFileBinding {
    private final ConstraintLayout rootView;
    public final RadioGroup filterGroup;
    public final RadioGroup radioGroup;
    public final RadioGroup buttonLinearLayout;
    public final RadioButton radioButton;
    public final RadioButton radioButtonAll;
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButtonTwins;
    public final RadioButton radioButtonOther;
    public final ImageView ivBack;
    public final ImageView ivDelete;
    public final ImageView ivShare;
    public final ImageView premiumIcon;
    public final ImageView selectAllButton;
    public final NativeAdView nativeAdContainer;
    public final ConstraintLayout placeholder;
    public final RecyclerView recyclerView;
    public final TextView tryCameraBtn;

    /**
     * Each field is filled from findViewById on the root; nothing here throws if an id is absent,
     * so callers must expect null fields.
     */
    private FragmentSaveFileBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // The group is found under id buttonLinearLayout, and radioGroup and buttonLinearLayout
        // hold that same instance; a listener set through one name replaces one set through
        // another.
        filterGroup = rootView.findViewById(R.id.buttonLinearLayout);
        radioGroup = filterGroup;
        buttonLinearLayout = filterGroup;
        // radioButton and radioButtonAll are one button; radioButton1 and radioButton2 are the
        // photos and videos buttons.
        radioButton = rootView.findViewById(R.id.allFilter);
        radioButtonAll = radioButton;
        radioButton1 = rootView.findViewById(R.id.photosFilter);
        radioButton2 = rootView.findViewById(R.id.videosFilter);
        radioButtonTwins = rootView.findViewById(R.id.radioButtonTwins);
        radioButtonOther = rootView.findViewById(R.id.radioButtonOther);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivDelete = rootView.findViewById(R.id.ivDelete);
        ivShare = rootView.findViewById(R.id.ivShare);
        premiumIcon = rootView.findViewById(R.id.premiumIcon);
        selectAllButton = rootView.findViewById(R.id.selectAllButton);
        nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
        placeholder = rootView.findViewById(R.id.placeholder);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tryCameraBtn = rootView.findViewById(R.id.tryCameraBtn);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSaveFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSaveFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false so that parent, when given, still
        // supplies layout params; it is then added by hand only if asked. With a null parent and
        // attachToParent true, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.save_file_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSaveFileBinding bind(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new FragmentSaveFileBinding((ConstraintLayout) view);
    }
}
