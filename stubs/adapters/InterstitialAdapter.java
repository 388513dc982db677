// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a mediation adapter of another ad network (not served): it loads nothing.
package adapters;

import android.content.Context;

import ad.parser.AdEngineHolder;
import ad.parser.NativeBanner;
import ads.ShowableAd;
import request.MediationRequest;

public class InterstitialAdapter implements MediationAdapter {
    public ShowableAd ad;
    public NativeBanner banner;

    public void load(MediationRequest request, AdEngineHolder callback, Context context) {
    }

    @Override
    public void destroy() {
        ad = null;
    }
}
