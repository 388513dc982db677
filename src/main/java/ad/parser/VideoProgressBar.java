/*
 * A horizontal progress bar whose values are times in milliseconds. setMaxTime and setTimeChanged
 * take seconds and multiply by 1000, so a 12.5 s video gets max 12500. Progress changes are
 * animated, and setColor swaps the fill layer for a solid colour.
 */
package ad.parser;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * ProgressBar, показывающий время воспроизведения в миллисекундах.
 */
public final class VideoProgressBar extends ProgressBar implements TimeProgressView {

    public VideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setColor(int color) {
        ColorDrawable progressDrawable = new ColorDrawable(color);
        ClipDrawable progress = new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        ColorDrawable emptyProgress = new ColorDrawable(0);
        // Casts the progress drawable to a LayerDrawable. The progress layer is clipped from the
        // start edge, so its filled width follows the progress level over a background of colour
        // 0.
        LayerDrawable drawable = (LayerDrawable) getProgressDrawable();
        drawable.setDrawableByLayerId(android.R.id.background, emptyProgress);
        drawable.setDrawableByLayerId(android.R.id.progress, progress);
        setProgressDrawable(drawable);
    }

    @Override
    public void setMaxTime(float maxTime) {
        setMax((int) (maxTime * 1000));
    }

    @Override
    public void setTimeChanged(float time) {
        // Плавно обновляем прогресс
        if (Build.VERSION.SDK_INT >= 26) {
            setProgress((int) (time * 1000), true);
        } else {
            // Below API 26, an ObjectAnimator on the progress property eases from the current
            // value to the new one over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", getProgress(),
                    (int) (time * 1000));
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

}
