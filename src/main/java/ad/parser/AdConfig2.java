/*
 * Holds one ad request's settings. The placement id, tag and unit are fixed at construction, while
 * the timeout, volume, placement name and callbacks can change later. Each instance gets its own
 * event tracker and extras map.
 */
package ad.parser;

import java.util.HashMap;

import tracking.ViewTracker;

public final class AdConfig2 {
    public final String adTag;
    public final ViewTracker eventLog;
    
    public BannerSource callbacks;
    public final String adUnit;
    public int timeoutMs;
    public final String placementId;
    public String placementName;
    public final HashMap extras;
    public float volume;
    
    public AdConfig2(final String placementId, final String adTag, final String adUnit) {
        this.eventLog = ViewTracker.create();
        this.extras = new HashMap<>();
        this.adUnit = adUnit;
        this.adTag = adTag;
        // Defaults are a 10000 ms timeout and a volume of 0.0 (muted) until a caller changes them.
        timeoutMs = 10000;
        volume = 0.0f;
        this.placementId = placementId;
    }
}
