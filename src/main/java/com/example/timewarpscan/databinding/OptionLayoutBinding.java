/*
 * Looks up the four option views of a timer or flash panel and exposes each under three sets of
 * names, so every page reads them with its own naming. All bind variants run the same lookup and
 * differ only in name. The views are found under the panel root, which getRoot returns.
 */
package com.example.timewarpscan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.timewarpscan.R;

/**
 * Binding of the four-option panels inflated from the timer and flash ViewStubs
 * (layout/fx_option_timer: off, 3 s, 5 s, 7 s; layout/fx_option_flash: on, auto, always on, off).
 * The pages read the same four views under several names.
 */
public final class OptionLayoutBinding implements ViewBinding {
    private final View rootView;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView firstButton;
    public final TextView secondButton;
    public final TextView thirdButton;
    public final TextView fourthButton;
    public final TextView offOrOnButton;
    public final TextView threeOrAutoButton;
    public final TextView fiveOrAlwaysButton;
    public final TextView sevenOrOffButton;

    /**
     * Each of the four views is stored under three field names; the aliases are the same objects,
     * so a listener set through offOrOnButton also fires for firstOption.
     */
    private OptionLayoutBinding(View rootView, TextView first, TextView second, TextView third, TextView fourth) {
        this.rootView = rootView;
        this.firstOption = first;
        this.secondOption = second;
        this.thirdOption = third;
        this.fourthOption = fourth;
        this.firstButton = first;
        this.secondButton = second;
        this.thirdButton = third;
        this.fourthButton = fourth;
        this.offOrOnButton = first;
        this.threeOrAutoButton = second;
        this.fiveOrAlwaysButton = third;
        this.sevenOrOffButton = fourth;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The view passed in is both the root kept for getRoot and the parent searched for the four
     * ids.
     */
    public static OptionLayoutBinding bind(View view) {
        TextView first = view.findViewById(R.id.firstOption);
        TextView second = view.findViewById(R.id.secondOption);
        TextView third = view.findViewById(R.id.thirdOption);
        TextView fourth = view.findViewById(R.id.fourthOption);
        // Every panel must carry all four ids; a missing one fails here at bind time instead of on
        // first use.
        if (first == null || second == null || third == null || fourth == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.firstOption));
        }
        return new OptionLayoutBinding(view, first, second, third, fourth);
    }

    /**
     * Identical to bind, as are the flash and timer variants below.
     */
    public static OptionLayoutBinding bindTimeOptions(View view) {
        return bind(view);
    }

    public static OptionLayoutBinding bindFlashOptions(View view) {
        return bind(view);
    }

    public static OptionLayoutBinding bindTimer(View view) {
        return bind(view);
    }

    public static OptionLayoutBinding bindFlash(View view) {
        return bind(view);
    }
}
