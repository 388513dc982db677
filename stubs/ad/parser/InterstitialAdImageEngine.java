// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the full-screen engine of an image banner.
package ad.parser;

public class InterstitialAdImageEngine extends InterstitialAdEngine {
    public final ImageBanner banner;
    public final InterstitialAdListener listener;
    public ViewabilityTracker viewabilityTracker;
    public boolean visible;

    public InterstitialAdImageEngine(ImageBanner banner, InterstitialAdListener listener) {
        super(listener);
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public boolean isAdReady() {
        return banner != null;
    }

    @Override
    public void stop() {
        visible = false;
    }
}
