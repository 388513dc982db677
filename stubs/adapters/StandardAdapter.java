// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a standard-banner mediation adapter of another ad network (not served): it loads nothing.
package adapters;

import android.content.Context;

import ad.parser.AdEngineHolder;
import ad.parser.VideoBanner;
import ads.AdSize;
import request.MediationRequest;

public class StandardAdapter implements MediationAdapter {
    public VideoBanner banner;

    public void load(MediationRequest request, AdSize size, AdEngineHolder callback, Context context) {
    }

    @Override
    public void destroy() {
    }
}
