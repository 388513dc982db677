// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a card of a native ad.
package ad.parser;

public class AdCard extends AdBase {
}
