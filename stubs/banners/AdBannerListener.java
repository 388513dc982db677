// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of a native ad banner.
package banners;

public interface AdBannerListener {
    void onClick(AdBannerData banner);
}
