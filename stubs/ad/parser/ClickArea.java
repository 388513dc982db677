// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the click area of a promo view.
package ad.parser;

public interface ClickArea {
}
