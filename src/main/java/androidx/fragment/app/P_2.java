package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.example.timewarpscan.ui.waterfall.WaterfallFragment;

/**
 * The app's own back-press callbacks, merged into one class under the name its callers use;
 * {@code kind} picks the screen: 2 = feedback screen (as its back button), 8 = Waterfall camera page (leave the camera).
 */
public final class P_2 extends OnBackPressedCallback {
    private final int kind;
    private final Object owner;

    public P_2(int kind, Object owner) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 2:
                new app.feedback.listeners.FeedbackActionListener((com.example.timewarpscan.ui.feedback.FeedbackFragment) owner, 0).onClick(null);
                break;
            case 8:
                ((WaterfallFragment) owner).onBackFromCamera();
                break;
            default:
                break;
        }
    }
}
