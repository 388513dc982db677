// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the show callback of a full-screen ad view.
package ad.parser;

import android.view.View;

public class AdShowCallback {
    public final int kind;
    public final VideoConfig engine;
    public final View view;

    public AdShowCallback(int kind, VideoConfig engine, View view) {
        this.kind = kind;
        this.engine = engine;
        this.view = view;
    }
}
