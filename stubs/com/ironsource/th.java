// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

import android.app.Activity;

public class th {
    public static void r(com.ironsource.mediationsdk.logger.IronSourceError error, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info, th manager) {
    }

    public static void o(th adapter, String instanceId, Activity activity) {
    }
}
