// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the full-screen engine of native ad data.
package ad.parser;

public class NativeEngine extends InterstitialAdEngine {
    public final NativeAdData data;

    public NativeEngine(NativeAdData data, InterstitialAdListener listener) {
        super(listener);
        this.data = data;
    }

    @Override
    public boolean isAdReady() {
        return data != null;
    }

    @Override
    public void stop() {
    }
}
