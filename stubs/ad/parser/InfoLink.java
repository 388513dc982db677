// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the info link of a banner.
package ad.parser;

public class InfoLink {
    public String url;
}
