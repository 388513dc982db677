/*
 * Stand-in for a piece of the myTarget ad SDK that its decompiled copy (src/main/java/ad/parser) lacks: only what
 * ui.dialogs.ClickHandler (kinds 8-11) names. No myTarget ad is ever loaded here, so nothing reaches it.
 */
package ad.parser;

import android.content.Context;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import ad.options.AdChoicesOption;

/** The AdChoices icon of an ad; a chosen option goes to the listener it holds weakly. */
public class AdChoicesView extends ImageView {
    public interface OptionListener {
        void onOptionClick(AdChoicesOption option);
    }

    public WeakReference<OptionListener> listenerRef = new WeakReference<>(null);

    public AdChoicesView(Context context) {
        super(context);
    }
}
