/*
 * Ad view interface that exposes its Android View and a visibility setter.
 */
package ad.parser;

import android.view.View;

public interface BannerView extends AdViewBase {

    View getView();

    void setVisibility(int visibility);
}
