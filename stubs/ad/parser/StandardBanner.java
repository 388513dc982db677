// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed standard (HTML) banner.
package ad.parser;

public class StandardBanner {
    public String id;
    public String type;
    public String slotName;
    public String source;
    public String mraidScript;
    public int timeoutSeconds;
    public OmData omData;
}
