// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the tracker of a native ad view layout.
package ad.parser;

public class LayoutTracker {
    public final InfoLink infoLink;
    public final NativeAdEngine engine;
    public LayoutChangeListener layoutListener;
    public boolean stopped;

    public LayoutTracker(InfoLink infoLink, NativeAdEngine engine) {
        this.infoLink = infoLink;
        this.engine = engine;
    }

    public void stop() {
        stopped = true;
    }
}
