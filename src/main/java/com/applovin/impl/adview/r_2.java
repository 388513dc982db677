/*
 * Touch listener that stops a scrolling parent from taking the touches of a nested scrollable
 * field.
 */
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

/**
 * The app's touch listeners, merged into one class under the name its callers use; {@code kind} picks the view:
 * 1 = a multi-line text field inside a scrolling screen (the feedback details): while the finger is down the parent
 * does not take the scroll, so the field itself scrolls.
 */
public final class r_2 implements View.OnTouchListener {
    private final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 1 && view.getParent() != null) {
            int action = event.getActionMasked();
            // True on down and move keeps the parent off the gesture; false on up or cancel hands
            // scrolling back to the parent.
            view.getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        // Returning false leaves the event to the view's own handling, so the field still receives
        // it.
        return false;
    }
}
