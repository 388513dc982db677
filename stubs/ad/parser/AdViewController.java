// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the controller of an ad view (standard ad view state and refresh; native view registration).
package ad.parser;

import android.view.View;

import java.util.List;

import ad.view.AdView;
import choices.AdChoicesInfo;
import media.AdSlotInfo;

public abstract class AdViewController {
    public AdView adView;
    public final ViewState state = new ViewState();
    public boolean awaitingLoad;
    public boolean refreshEnabled;
    public int refreshInterval;
    public Runnable refreshTask;

    public void load() {
    }

    public void scheduleRefresh() {
    }

    public void clearEngine() {
    }

    public abstract AdChoicesInfo getAdChoices();

    public abstract void registerView(View view, List list, int placement, AdSlotInfo adSlotInfo);

    public abstract void unregisterView();
}
