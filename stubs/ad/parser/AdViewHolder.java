// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the view holder of a full-screen ad.
package ad.parser;

import android.view.View;

public interface AdViewHolder {
    View getView();

    void destroy();

    View getCloseButton();
}
