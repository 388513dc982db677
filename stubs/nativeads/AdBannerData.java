// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a native ad banner (its listener).
package nativeads;

public class AdBannerData {
    public AdBannerListener listener;
}
