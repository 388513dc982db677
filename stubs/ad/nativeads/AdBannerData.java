// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a registered native ad banner.
package ad.nativeads;

public class AdBannerData {
    public boolean registered;

    public void unregisterView() {
        registered = false;
    }
}
