// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the media state of a native ad.
package ad.parser;

import android.content.Context;

public class SliderState {
    public final AdRequest2 request;
    public final Context context;
    public final int mode;
    public boolean enabled;

    public SliderState(AdRequest2 request, Context context, int mode) {
        this.request = request;
        this.context = context;
        this.mode = mode;
    }
}
