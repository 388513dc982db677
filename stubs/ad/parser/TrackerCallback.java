// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the viewability callback of an image engine.
package ad.parser;

import android.view.View;

public class TrackerCallback {
    public final int kind;
    public final InterstitialAdImageEngine engine;
    public final View view;

    public TrackerCallback(int kind, InterstitialAdImageEngine engine, View view) {
        this.kind = kind;
        this.engine = engine;
        this.view = view;
    }
}
