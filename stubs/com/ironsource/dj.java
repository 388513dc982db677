// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

public class dj {
    public static void P(dj adapter, com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder) {
    }
}
