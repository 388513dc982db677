// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the full-screen engine of an HTML result.
package ad.parser;

public class ResultEngine extends InterstitialAdEngine {
    public final AdResult result;
    public final NativeBanner source;

    public ResultEngine(AdResult result, NativeBanner source, InterstitialAdListener listener) {
        super(listener);
        this.result = result;
        this.source = source;
    }

    @Override
    public boolean isAdReady() {
        return result != null;
    }

    @Override
    public void stop() {
    }
}
