// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a VAST progress event (type and offset).
package ad.parser;

public class ImpressionItem {
    public String eventType;
    public float offset;
}
