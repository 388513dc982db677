// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

import android.app.Activity;

public class kh {
    public static void k(kh manager, String instanceId, Activity activity) {
    }

    public static void f(com.ironsource.mediationsdk.logger.IronSourceError error, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info, kh manager) {
    }
}
