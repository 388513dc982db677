// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

public class e6_2 {
    public static void c(e6_2 manager, uf bannerView, cd params) {
    }
}
