/*
 * Stand-in for an InMobi SDK internal (com.inmobi.media, not served): a banner view whose click the app forwards
 * (ui.dialogs.ClickHandler kind 6). No InMobi ad is ever loaded here, so a forwarded click does nothing.
 */
package com.inmobi.media;

import android.view.View;

public class o8_2 {
    /** Handles a click on the banner's view; the stand-in has no ad to open. */
    public static void a(o8_2 banner, c8_2 data, View view) {
    }

    /** Renders into a surface; the stand-in has no ad. */
    public static void a(o8_2 renderer, w8_2 container, android.view.ViewGroup surface) {
    }
}
