// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of a sized slot.
package ad.parser;

public class SizedSlotBase {
    public final String id;
    public final String format;
    public final int type;

    public SizedSlotBase(String id, String format, int type) {
        this.id = id;
        this.format = format;
        this.type = type;
    }
}
