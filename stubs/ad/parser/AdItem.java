// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed banner that a banner source carries.
package ad.parser;

public class AdItem extends AdBase {
    public String clickUrl;
}
