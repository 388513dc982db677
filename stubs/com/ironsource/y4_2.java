// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

import android.view.View;
import android.widget.FrameLayout;

public class y4_2 {
    public static void J(y4_2 container, View view, FrameLayout.LayoutParams params) {
    }
}
