// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the style of a banner layout.
package ad.parser;

public class AdStyle {
}
