// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed HTML companion result.
package ad.parser;

public class AdResult extends AdData {
    public String htmlResource;
}
