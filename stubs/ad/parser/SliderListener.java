// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of a promo card slider.
package ad.parser;

public interface SliderListener {
}
