// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the view side of a loaded ad (its view, close button and lifecycle).
package ad.parser;

import android.view.View;

public interface AdLoadListenerBase {
    View getCloseButton();

    View getView();

    void onAttach();

    void destroy();

    void pause();

    void stop();

    default void setListener(AdListener2 listener) {
    }

    default void load(HtmlAdBanner banner) {
    }
}
