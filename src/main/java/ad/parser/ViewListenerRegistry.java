/*
 * Binds views to banner data. Registering first removes an entry for that banner or a stale one,
 * then unbinds any banner already on the view, then stores the new pair; both sides are held
 * weakly.
 */
package ad.parser;

import android.view.View;

import ad.nativeads.AdBannerData;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A registry for observing views with banners attached.
 */
public abstract class ViewListenerRegistry {
    /**
     * WeakHashMap holds keys weakly and values wrap banners in WeakReference, so the registry
     * keeps neither a view nor its banner alive.
     */
    public static final WeakHashMap<View, WeakReference<AdBannerData>> listenersByView = new WeakHashMap<>();

    public static void registerView(final View view, AdBannerData listener) {
        removeEntry(listener);// can't have same listener for two view at same time

        // A different banner already bound to this view is told to unregister before it is
        // replaced.
        WeakReference<AdBannerData> existingReference = listenersByView.get(view);
        if (existingReference != null) {
            AdBannerData existingListener = existingReference.get();
            if (existingListener != null) {
                existingListener.unregisterView();
            }
        }

        listenersByView.put(view, new WeakReference<AdBannerData>(listener));
    }

    public static void removeEntry(AdBannerData listener) {
        for (Map.Entry<View, WeakReference<AdBannerData>> map : listenersByView.entrySet()) {
            View view = map.getKey();
            WeakReference<AdBannerData> reference = map.getValue();
            if (reference == null) {
                continue;
            }

            AdBannerData existingListener = reference.get();
            // Removes the first stale or matching entry and stops; the break ends iteration right
            // after the removal, so the iterator never advances over the changed map.
            if (existingListener == null || existingListener == listener) {
                listenersByView.remove(view);
                break;
            }
        }
    }
}
