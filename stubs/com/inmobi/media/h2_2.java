// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

import android.os.Handler;

public class h2_2 {
    public static void a() {
    }

    /** A load callback. */
    public static class b_2 {
        public static void a(f2_2 state, b_2 callback, Handler handler) {
        }
    }
}
