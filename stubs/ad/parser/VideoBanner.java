// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a parsed standard banner source.
package ad.parser;

import adapter.AdBase;

public class VideoBanner extends BannerSource {
    public boolean hasAdditionalAds;
    public StandardBanner banner;
    public AdBase mediation;
}
