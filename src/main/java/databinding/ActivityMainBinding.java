/*
 * Holds the main screen's views as public final fields, found once by id when the layout is bound.
 * inflate builds the layout and passes its root to bind, which looks each view up and hands them
 * to the constructor. The fields never change afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.example.timewarpscan.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of R.layout.activity_main that the main activity reads.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final TextView adContainer;
    public final FrameLayout bannerContainer;
    public final View separator;
    public final FrameLayout bottomLayout;
    public final Group bottomNavGroup;
    public final BottomNavigationView bottomNavigation;
    public final ImageView cameraButton;

    public ActivityMainBinding(ConstraintLayout root, TextView adContainer, FrameLayout bannerContainer, View separator,
            FrameLayout bottomLayout, Group bottomNavGroup, BottomNavigationView bottomNavigation, ImageView cameraButton) {
        this.root = root;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.separator = separator;
        this.bottomLayout = bottomLayout;
        this.bottomNavGroup = bottomNavGroup;
        this.bottomNavigation = bottomNavigation;
        this.cameraButton = cameraButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must attach getRoot() itself, and the root's
        // layout params are not built from a parent.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        // The root must be a ConstraintLayout or the cast throws. Ids missing from the layout are
        // not checked and leave their field null. The separator field comes from
        // R.id.bottomSeparator.
        return new ActivityMainBinding((ConstraintLayout) view, view.findViewById(R.id.adContainer),
                view.findViewById(R.id.bannerContainer), view.findViewById(R.id.bottomSeparator),
                view.findViewById(R.id.bottomLayout), view.findViewById(R.id.bottomNavGroup),
                view.findViewById(R.id.bottomNavigation), view.findViewById(R.id.cameraButton));
    }
}
