// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of an interstitial promo view.
package ad.parser;

public interface InterstitialPromoViewListener {
}
