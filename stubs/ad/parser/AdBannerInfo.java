// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the click target of a promo banner.
package ad.parser;

public class AdBannerInfo {
    public String url;
}
