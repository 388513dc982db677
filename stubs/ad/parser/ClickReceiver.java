/*
 * Stand-in for a piece of the myTarget ad SDK that its decompiled copy (src/main/java/ad/parser) lacks: only what
 * ui.dialogs.ClickHandler (kinds 8-11) names. No myTarget ad is ever loaded here, so nothing reaches it.
 */
package ad.parser;

import android.view.View;

/** Receives clicks on an ad's views: code 2 for the ad's own click target, 1 for any other view. */
public interface ClickReceiver {
    void onViewClicked(int code, View view);
}
