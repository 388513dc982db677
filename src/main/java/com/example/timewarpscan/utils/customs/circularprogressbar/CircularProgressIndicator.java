/*
 * Custom view that draws a faint full ring and, over it, a red arc whose length is progress
 * divided by the maximum. Both setters store the value, redraw and notify the listener, so a
 * recording screen can stop once progress reaches the maximum. The long overloads widen to double
 * and take the same path.
 */
package com.example.timewarpscan.utils.customs.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows progress against a maximum; the recording screens feed it elapsed milliseconds
 * and listen for changes to end a recording at the maximum.
 */
public class CircularProgressIndicator extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(double progress, double maxProgress);
    }

    /**
     * These defaults draw an empty ring out of 100 until a screen sets real values.
     */
    private double maxProgress = 100.0;
    private double progress = 0.0;
    private OnProgressChangeListener listener;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The 8-pixel stroke is centred on the arc, so the 6-pixel inset in onDraw keeps its outer
        // half, 4 pixels, inside the view.
        ringPaint.setStrokeWidth(8f);
        ringPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8f);
        progressPaint.setColor(Color.rgb(255, 59, 48));
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        notifyChange();
    }

    public void setMaxProgress(long maxProgress) {
        setMaxProgress((double) maxProgress);
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public void setCurrentProgress(double progress) {
        this.progress = progress;
        notifyChange();
    }

    public void setCurrentProgress(long progress) {
        setCurrentProgress((double) progress);
    }

    public double getProgress() {
        return progress;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void notifyChange() {
        invalidate();
        // The listener hears every change, including a new maximum, with both current values.
        if (listener != null) {
            listener.onProgressChanged(progress, maxProgress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = 6f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
        // Progress is capped at the maximum, and a maximum of zero or less draws no arc. Example:
        // with a maximum of 15000 ms and progress of 7500, the sweep is 360 × 7500 / 15000 = 180
        // degrees, half the ring.
        float sweep = maxProgress > 0 ? (float) (360.0 * Math.min(progress, maxProgress) / maxProgress) : 0f;
        // Starting at -90 degrees puts the arc's start at the top, and it grows clockwise.
        canvas.drawArc(bounds, -90f, sweep, false, progressPaint);
    }
}
