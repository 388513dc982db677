// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a mediation network request.
package request;

import java.util.HashMap;

import support.AdapterCallback;

public class MediationRequest {
    public final String adTag;
    public final String placementName;
    public final HashMap extras;
    public final int slotWidth;
    public final int slotHeight;
    public final AdapterCallback callback;

    public MediationRequest(String adTag, String placementName, HashMap extras, int slotWidth, int slotHeight, AdapterCallback callback) {
        this.adTag = adTag;
        this.placementName = placementName;
        this.extras = extras;
        this.slotWidth = slotWidth;
        this.slotHeight = slotHeight;
        this.callback = callback;
    }
}
