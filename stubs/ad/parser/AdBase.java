// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of its parsed ads (id, type, stats and trackers).
package ad.parser;

import tracking.ViewTracker;

public class AdBase {
    public String id;
    public String type;
    public Object viewSettings;
    public final ViewTracker stats = ViewTracker.create();
    public final ViewTracker tracker = ViewTracker.create();
}
