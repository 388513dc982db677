// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of viewability trackers.
package ad.parser;

import android.view.View;

import java.util.ArrayList;

public abstract class TrackingBase {
    public final AdContext adContext;
    public final ArrayList events;
    public final long timeout;
    public long timer;
    public boolean done;

    public TrackingBase(AdContext adContext, ArrayList events, long timeout) {
        this.adContext = adContext;
        this.events = events;
        this.timeout = timeout;
    }

    /** Whether the view has been visible long enough; a hidden view resets the timer. */
    public boolean checkVisible(boolean visible) {
        if (done) {
            return false;
        }
        if (!visible) {
            resetTimer();
            return false;
        }
        return true;
    }

    public void release() {
        done = true;
    }

    public abstract void resetTimer();

    public abstract void onViewAttached(View root);

    public abstract void trackShow(boolean visibleByArea, float visibilityPart, View root);
}
