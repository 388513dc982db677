// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the show/viewability tracking of an ad view. It measures nothing.
package ad.parser;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.d_2;

import java.lang.ref.WeakReference;

import tracking.ViewTracker;

public class AdContext {
    public final Object viewability;
    public final ViewTracker stats;
    public final boolean disabled;
    public Object callback;
    public View owner;
    public SliderListener sliderListener;
    public d_2 showListener;
    public WeakReference<View> viewRef;
    public boolean tracking;

    public AdContext(Object viewability, ViewTracker stats, boolean disabled) {
        this.viewability = viewability;
        this.stats = stats;
        this.disabled = disabled;
    }

    public void start(View view) {
        viewRef = new WeakReference<>(view);
        tracking = true;
    }

    public void attach(ViewGroup view) {
        start(view);
    }

    public void stopTracking() {
        tracking = false;
    }

    public void release() {
        stopTracking();
        viewRef = null;
    }

    public void destroy() {
        release();
        callback = null;
    }
}
