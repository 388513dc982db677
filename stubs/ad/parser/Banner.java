// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a banner with an info link.
package ad.parser;

public class Banner {
    public InfoLink infoLink;
}
