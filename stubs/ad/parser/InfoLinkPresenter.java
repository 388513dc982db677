// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the presenter of a banner info link.
package ad.parser;

import android.content.Context;

import java.lang.ref.WeakReference;

public class InfoLinkPresenter {
    public Banner banner;
    public InfoDialog dialog;
    public WeakReference activityRef = new WeakReference<>(null);
    public Context context;
}
