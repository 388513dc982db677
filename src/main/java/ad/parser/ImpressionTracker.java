/*
 * F runs when the controller's container view is still alive. It cancels the engine's pending
 * request, then on the first show only sets mediaEnabled, sends the playbackStarted stats, reports
 * the visible card numbers, logs the show and calls the banner listener's onShow. G passes
 * visibility changes to the controller for view type 1 while the view lives.
 */
package ad.parser;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.color.ViewHolder;
import app.util.AppHelpers;
import media.AdSlotInfo;
import nativeads.AdBannerData;
import nativeads.AdBannerListener;

/**
 * Records a native ad show for one NativeVideoController. It unregisters the controller once the view
 * holder's view is gone.
 */
public final class ImpressionTracker extends com.bumptech.glide.d_2 {

    public final NativeVideoController ad;

    public ImpressionTracker(NativeVideoController ad) {
        super();
        this.ad = ad;
    }

    @Override
    public final void F() {
        NativeVideoController controller = this.ad;
        ViewHolder holder = controller.viewHolder;

        View view;
        // The holder keeps the container through a WeakReference, so it can be null after
        // collection, and then nothing below runs.
        if (holder != null) {
            view = (ViewGroup) ((WeakReference) holder.ref).get();
        } else {
            view = null;
        }

        if (view != null) {

            AdEngineHolder engineHolder = (AdEngineHolder) controller.engineHolder;
            NativeAdEngine engine = (NativeAdEngine) engineHolder.engine;
            AdRequest2 r = engine.request;
            // Any pending engine request is cancelled on each call with a live view, before the
            // first-show check.
            if (r != null) {
                r.cancel();
            }

            // mediaEnabled is set first, so the stats, card tracking and onShow run only once
            // while it stays true.
            if (!engine.mediaEnabled) {

                engine.mediaEnabled = true;

                AdBase adData = engine.adData;
                ArrayList events = adData.stats.getEvents("playbackStarted");
                StatSender.send(view.getContext(), events);

                int[] arr = null;

                NativeVideoController viewHelper = engine.viewHelper;
                ViewHolder helperHolder = viewHelper.viewHolder;

                if (helperHolder != null) {

                    AdViewBase base = null;
                    // viewType 2 reads the AdViewBase from the holder's weak viewRef, and viewType
                    // 3 looks the video view up by slot info; other types supply no card numbers.
                    int viewType = viewHelper.viewType;

                    if (viewType == 2) {
                        Reference viewRef = (WeakReference) helperHolder.viewRef;
                        if (viewRef != null) {
                            base = (AdViewBase) viewRef.get();
                        }

                    } else if (viewType == 3) {

                        AdSlotInfo info = helperHolder.getSlotInfo();
                        if (info != null) {
                            base = viewHelper.findVideoView(info);
                        }
                    }

                    if (base != null) {
                        arr = base.getVisibleCardNumbers();
                    }
                }

                // trackShownAds runs only when a view supplied card numbers.
                if (arr != null) {
                    engine.trackShownAds(arr, view.getContext());
                }

                AdBannerData bannerData = engine.adEntry;
                AdBannerListener listener = bannerData.listener;

                // The show is logged even when no listener is set.
                AppHelpers.logAppended(new StringBuilder("NativeAdEngine: Ad shown, banner id = "), adData.id, null);

                if (listener != null) {
                    listener.onShow(bannerData);
                }
            }
        }
    }

    @Override
    public final void G(boolean visible) {
        NativeVideoController controller = this.ad;
        ViewHolder holder = controller.viewHolder;

        // A live view with a viewType other than 1 is ignored.
        if (holder != null && (ViewGroup) ((WeakReference) holder.ref).get() != null) {
            if (controller.viewType == 1) {
                controller.handleVisibilityChange(visible);
            }
        } else {
            controller.unregister();
        }
    }
}
