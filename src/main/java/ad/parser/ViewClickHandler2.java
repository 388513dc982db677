/*
 * Click listener for ad controls. The action chosen at construction decides whether a click
 * reports skip code 1 or 2 to the owner's controller.
 */
package ad.parser;

import android.view.View;

public final class ViewClickHandler2 implements View.OnClickListener {
    /**
     * Action 0 reports onSkip(1); any other value reports onSkip(2).
     */
    public final int action;
    public final AdControlsView owner;

    public ViewClickHandler2(AdControlsView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AdControlsView owner = this.owner;
        switch (this.action) {
            case 0:
                // The listener is read at click time. A null listener makes the click do nothing.
                AdControlsListener listener = owner.listener;
                if (listener != null) {
                    ((AdController)listener).onSkip(1);
                }
                return;
        }
        AdControlsListener listener = owner.listener;
        if (listener != null) {
            ((AdController)listener).onSkip(2);
        }
    }
}
