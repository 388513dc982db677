// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an interstitial image banner.
package ad.parser;

import tracking.ViewTracker;

public class ImageBanner extends AdBase {
    public Object viewability;
    public final ViewTracker statHolder = ViewTracker.create();
}
