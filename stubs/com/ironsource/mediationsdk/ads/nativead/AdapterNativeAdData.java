// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
