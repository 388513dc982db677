// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the viewability tracker of an image banner. It measures nothing.
package ad.parser;

import android.view.View;

import java.lang.ref.WeakReference;

import tracking.ViewTracker;

public class ViewabilityTracker {
    public final Object viewability;
    public final ViewTracker statHolder;
    public final boolean once;
    public Object listener;
    public WeakReference<View> viewRef;

    public ViewabilityTracker(Object viewability, ViewTracker statHolder, boolean once) {
        this.viewability = viewability;
        this.statHolder = statHolder;
        this.once = once;
    }

    public void startTracking(View view) {
        viewRef = new WeakReference<>(view);
    }

    public void stop() {
        viewRef = null;
    }
}
