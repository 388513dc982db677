// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an HTML banner.
package ad.parser;

public class HtmlAdBanner extends AdBase {
}
