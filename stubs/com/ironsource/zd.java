/*
 * Stand-in for an IronSource SDK internal (com.ironsource, not served): a carousel ad whose item clicks the app
 * forwards (ui.dialogs.ClickHandler kind 7). No IronSource ad is ever loaded here, so a forwarded click does nothing.
 */
package com.ironsource;

import android.view.View;

public class zd {
    /** One item of the carousel. */
    public static class b_2 {
    }

    /** Handles a click on a carousel item; the stand-in has no ad to open. */
    public static void b(zd carousel, b_2 item, View view) {
    }
}
