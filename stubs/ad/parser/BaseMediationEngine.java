// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of mediation engines. No network adapter loads here: loadAd reports no ad.
package ad.parser;

import android.content.Context;

import adapters.MediationAdapter;
import app.AdContextHolder;
import network.AdNetworkRepository;

public abstract class BaseMediationEngine implements MediationEngine {
    public final AdNetworkRepository repository;
    public final AdConfig3 adConfig;
    public final AdContextHolder adContextHolder;
    public MediationAdapter currentAdapter;
    public String eventName;
    public Context context;

    public BaseMediationEngine(AdNetworkRepository repository, AdConfig3 adConfig, AdContextHolder adContextHolder) {
        this.repository = repository;
        this.adConfig = adConfig;
        this.adContextHolder = adContextHolder;
    }

    public void loadAd(Context context) {
        this.context = context;
        notifyAdError();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onNetworkResult(AdConfig2 network, boolean success) {
        if (!success) {
            notifyAdError();
        }
    }

    public abstract MediationAdapter createAdapter();

    public abstract void requestAd(MediationAdapter adapter, AdConfig2 network, Context context);

    public abstract void notifyAdError();

    public abstract boolean isValidAdapter(MediationAdapter adapter);
}
