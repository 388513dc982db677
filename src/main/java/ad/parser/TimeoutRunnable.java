/*
 * A single Runnable with two jobs, chosen by kind, which the constructor used sets. Kind 0 reports
 * a mediation network timeout: it sends the config's networkTimeout stat URLs when a context is
 * available, then passes a failed result to the engine. Kind 1 watches a tracker through a weak
 * reference. It finishes the ad session once the tracker has been collected, and otherwise reposts
 * itself every seven seconds.
 */
package ad.parser;

import android.content.Context;

import com.iab.omid.library.corpmailru.adsession.AdSession;

import logging.Logger;

import java.lang.ref.WeakReference;

public final class TimeoutRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public TimeoutRunnable(MediationEngine adsEngine, AdConfig2 adConfig2) {
        this.kind = 0;
        this.first = adsEngine;
        this.second = adConfig2;
    }

    //Обрабатываем таймаут для рекламной сети или проверяем жизнь OmTracker
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdConfig2 adConfig2 = (AdConfig2) second;
                Logger.d(null, "MediationEngine: Timeout for " + adConfig2.placementId + " ad network");
                MediationEngine adsEngine = (MediationEngine) first;
                Context context = adsEngine.getContext();
                if (context != null) {
                    StatSender.send(context, adConfig2.eventLog.getUrls("networkTimeout"));
                }
                // The failure is reported even without a context; only the stat send is skipped.
                adsEngine.onNetworkResult(adConfig2, false);
                return;
            default:
                // Check OmTracker lifecycle: once the weak reference to the tracker
                // is cleared, the session is finished.
                WeakReference<AdRequest2> ref = (WeakReference<AdRequest2>) second;
                // No repost follows finish(), so polling ends there.
                if (ref.get() == null) {
                    Logger.d(null, "OmTracker: AdSession finished by cleaning references");
                    AdSession adSession = (AdSession) (first);
                    adSession.finish();
                } else {
                    // Schedule recursively
                    AdRequest2.handler.postDelayed(this, 7000L);
                }
                return;
        }

    }

    public TimeoutRunnable(AdRequest2 tracker, AdSession adSession) {
        this.kind = 1;
        this.second = new WeakReference<>(tracker);
        this.first = adSession;
    }

}
