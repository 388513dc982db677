// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the callback of a banner loader.
package ad.parser;

public interface BannerResultCallback {
    void onResult(BannerSource source, AdError2 error);
}
