// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the AdChoices controller of a native ad view.
package ad.parser;

import android.view.View;

public class AdChoicesController {
    public int placement;
    public Object sliderAdapter;
    public Object adChoicesData;
    public View.OnLayoutChangeListener layoutListener;
    public AdChoicesView view;

    public void bind(AdChoicesView view, NativeVideoController controller) {
        this.view = view;
    }
}
