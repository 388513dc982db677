/*
 * Shows a view when an animation starts and hides it when the animation ends, through AppUtils.
 */
package app.video2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.anim.AppUtils;

public final class ViewFadeListener implements Animation.AnimationListener {
    public final View view;

    /**
     * Kept as a plain View, because only show and hide are applied to it.
     */
    public ViewFadeListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AppUtils.hideView(view);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        AppUtils.showView(view);
    }

    /**
     * Repeats leave the view as it is.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
