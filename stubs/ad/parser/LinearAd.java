// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a VAST companion creative.
package ad.parser;

import tracking.ViewTracker;

public class LinearAd {
    public String id;
    public String htmlResource;
    public String staticResource;
    public String clickUrl;
    public int width;
    public int height;
    public final ViewTracker tracker = ViewTracker.create();
}
