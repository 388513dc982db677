/*
 * Fires show statistics once. trackShow returns early until checkVisible accepts, then sends an
 * orientation entry built by tracker when an orientation name exists, then the base events. It
 * calls F on the context's showListener unless done is set, then logs and releases itself.
 */
package ad.parser;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import tracking.ViewTracker;

public final class ShowStatTracker extends TrackingBase {

    public ViewTracker tracker;

    public ShowStatTracker(@NonNull AdContext adContext, @NonNull ArrayList events, long timeout) {
        super(adContext, events, timeout);
    }

    @Override
    public final void resetTimer() {
        // Only timer is zeroed here.
        timer = 0L;
    }

    @Override
    public final void onViewAttached(@NonNull View root) {

    }

    @Override
    public final void trackShow(boolean visibleByArea, float visibilityPart, @NonNull View root) {

        if (!checkVisible(visibleByArea)) {
            return;
        }

        Context context = root.getContext();

        String orientation = AdViewHelper.getOrientationName(context);

        if (orientation != null) {
            ArrayList entry = tracker.buildEntry(orientation);
            StatSender.send(context, entry);
        }

        StatSender.send(context, events);

        com.bumptech.glide.d_2 listener = done ? null : adContext.showListener;

        if (listener != null) {
            listener.F();
        }

        LogUtils.AdConfig2.debug("ViewabilityTracker: ShowStatTracker", "Show tracked, kill self");

        release();
    }

    @Override
    public final void release() {
        super.release();
        // tracker is null after release, so trackShow must not reach buildEntry again, because it
        // dereferences tracker.
        tracker = null;
    }
}
