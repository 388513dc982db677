// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the info dialog of a banner.
package ad.parser;

import android.app.Activity;

public class InfoDialog {
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public void show(Activity activity) {
        showing = true;
    }
}
