// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the click listener of the AdChoices icon of a native ad.
package ad.parser;

import android.view.View;

public class AdChoicesClickListener implements View.OnClickListener {
    public final NativeAdBinder binder;
    public final AdChoicesData data;

    public AdChoicesClickListener(NativeAdBinder binder, AdChoicesData data) {
        this.binder = binder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        CameraInfo menu = binder.sliderAdapter;
        if (menu != null) {
            menu.open(view.getContext());
        }
    }
}
