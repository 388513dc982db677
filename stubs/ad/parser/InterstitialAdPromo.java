// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an interstitial promo ad.
package ad.parser;

public class InterstitialAdPromo extends AdBase {
    public AdBannerInfo bannerInfo;
}
