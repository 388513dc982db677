// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the engine of a native ad (its request, data, view helper and shown cards).
package ad.parser;

import android.content.Context;

import nativeads.AdBannerData;

public class NativeAdEngine implements EngineListener {
    public AdRequest2 request;
    public boolean mediaEnabled;
    public AdBase adData;
    public NativeVideoController viewHelper;
    public AdBannerData adEntry;
    public Context context;

    public void trackShownAds(int[] cards, Context context) {
    }

    public void updateContext(Context context) {
        this.context = context;
    }
}
