// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the icon and title bar of a native media view.
package ad.parser;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SessionUpdate extends LinearLayout {
    public final AdImageView iconView;
    public final TextView titleView;

    public SessionUpdate(Context context) {
        super(context);
        iconView = new AdImageView(context);
        addView(iconView, new LinearLayout.LayoutParams(-2, -2));
        titleView = new TextView(context);
        addView(titleView, new LinearLayout.LayoutParams(-2, -2));
    }
}
