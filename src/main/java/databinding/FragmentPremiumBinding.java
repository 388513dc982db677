/*
 * Binds the premium screen's plans, prices and buttons. bind finds fourteen children through need,
 * which throws on the first missing id, and passes them to the main constructor. A second
 * constructor takes a differently ordered argument list and rearranges it into the main one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.example.timewarpscan.R;

/**
 * Views of R.layout.fragment_premium (hand-written view binding). The older names that app.premium's helpers read
 * are the same views: closeBtn = btnCloseSub, priceText = tvPrice.
 */
public final class FragmentPremiumBinding {
    public final ConstraintLayout root;
    public final ImageView btnCloseSub;
    public final TextView priceLabel;
    public final LinearLayout weeklyplan;
    public final TextView weekly;
    public final TextView weeklyAmount;
    public final LinearLayout monthlyplan;
    public final TextView txtmonth;
    public final TextView txtmonthlyAmount;
    public final LinearLayout onetimeplan;
    public final TextView txtonetime;
    public final TextView tvAmount;
    public final TextView periodText;
    public final TextView tvPrice;
    public final Button btnStartSub;
    public final ImageView closeBtn;
    public final TextView priceText;

    public FragmentPremiumBinding(ConstraintLayout root, ImageView btnCloseSub, TextView priceLabel,
            LinearLayout weeklyplan, TextView weekly, TextView weeklyAmount,
            LinearLayout monthlyplan, TextView txtmonth, TextView txtmonthlyAmount,
            LinearLayout onetimeplan, TextView txtonetime, TextView tvAmount,
            TextView periodText, TextView tvPrice, Button btnStartSub) {
        this.root = root;
        this.btnCloseSub = btnCloseSub;
        this.priceLabel = priceLabel;
        this.weeklyplan = weeklyplan;
        this.weekly = weekly;
        this.weeklyAmount = weeklyAmount;
        this.monthlyplan = monthlyplan;
        this.txtmonth = txtmonth;
        this.txtmonthlyAmount = txtmonthlyAmount;
        this.onetimeplan = onetimeplan;
        this.txtonetime = txtonetime;
        this.tvAmount = tvAmount;
        this.periodText = periodText;
        this.tvPrice = tvPrice;
        this.btnStartSub = btnStartSub;
        this.closeBtn = btnCloseSub;
        this.priceText = tvPrice;
    }

    /**
     * The argument order of app.premium.PremiumBindingProvider, which binds the same layout by its own lookups:
     * (root, price label, close button, start button, a spare view, monthly plan, monthly label, monthly amount,
     * one-time label, one-time amount, one-time plan, period text, price text, weekly label, weekly amount,
     * weekly plan, a spare layout).
     */
    public FragmentPremiumBinding(ConstraintLayout root, TextView priceLabel, ImageView closeBtn, View firstView,
            View secondView, LinearLayout firstLayout, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, ViewGroup secondLayout, TextView periodText, TextView priceText, TextView fifthText,
            TextView sixthText, LinearLayout thirdLayout, LinearLayout fourthLayout) {
        // Arguments are remapped by position: thirdLayout becomes weeklyplan, fifthText and
        // sixthText the weekly label and amount, and firstLayout, firstText and secondText the
        // monthly group; thirdText and fourthText become the one-time label and amount.
        // onetimeplan is secondLayout only when that is a LinearLayout; a FrameLayout there, for
        // example, is dropped and fourthLayout is stored. btnStartSub is firstView when it is a
        // Button, otherwise null, and secondView is never stored.
        this(root, closeBtn, priceLabel, thirdLayout, fifthText, sixthText, firstLayout, firstText, secondText,
                secondLayout instanceof LinearLayout ? (LinearLayout) secondLayout : fourthLayout, thirdText, fourthText,
                periodText, priceText, firstView instanceof Button ? (Button) firstView : null);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentPremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_premium, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Argument order must match the main constructor, since need takes its return type from each
     * parameter; the first missing id in this list is the one reported.
     */
    public static FragmentPremiumBinding bind(View view) {
        return new FragmentPremiumBinding((ConstraintLayout) view,
                need(view, R.id.btnCloseSub), need(view, R.id.priceLabel),
                need(view, R.id.weeklyplan), need(view, R.id.weekly), need(view, R.id.weeklyAmount),
                need(view, R.id.monthlyplan), need(view, R.id.txtmonth), need(view, R.id.txtmonthlyAmount),
                need(view, R.id.onetimeplan), need(view, R.id.txtonetime), need(view, R.id.tvAmount),
                need(view, R.id.periodText), need(view, R.id.tvPrice), need(view, R.id.btnStartSub));
    }

    /**
     * No cast is written here: findViewById's generic return type supplies T, so a view of the
     * wrong type still fails with ClassCastException where the result is passed as the constructor
     * parameter's type.
     */
    private static <T extends View> T need(View root, int id) {
        T found = root.findViewById(id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return found;
    }
}
