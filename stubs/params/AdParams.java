// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the slot params of an ad request.
package params;

public class AdParams {
    public int slotWidth;
    public int slotHeight;

    public int getSlotWidth() {
        return slotWidth;
    }

    public int getSlotHeight() {
        return slotHeight;
    }
}
