// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a native ad banner (its listener and media setting).
package banners;

public class AdBannerData {
    public AdBannerListener listener;
    public boolean mediaEnabled = true;
}
