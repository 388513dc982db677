// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a VAST linear creative.
package ad.parser;

import java.util.ArrayList;

import tracking.ViewTracker;

public class WrapperAd {
    public final ViewTracker tracker = ViewTracker.create();
    public final ArrayList companions = new ArrayList<>();
    public float duration;
    public String ctaText;
    public OmData omData;
    public String content;
    public String clickUrl;
    public String trackingUrl;
    public boolean allowClose = true;
    public boolean hasPause = true;
    public boolean allowReplay = true;
    public float allowCloseDelay;

    public String getContent() {
        return content;
    }
}
