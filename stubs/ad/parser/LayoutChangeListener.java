// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the layout-change listener of a LayoutTracker.
package ad.parser;

import android.view.View;

public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final LayoutTracker tracker;

    public LayoutChangeListener(LayoutTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
