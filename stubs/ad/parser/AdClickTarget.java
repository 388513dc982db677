/*
 * Stand-in for a piece of the myTarget ad SDK that its decompiled copy (src/main/java/ad/parser) lacks: only what
 * ui.dialogs.ClickHandler (kinds 8-11) names. No myTarget ad is ever loaded here, so nothing reaches it.
 */
package ad.parser;

import android.view.View;

/** An ad whose click target view is told apart from its other views. */
public class AdClickTarget {
    public View clickTargetView;
}
