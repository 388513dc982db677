// Stand-in for an IronSource SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

public class on {
    public static void e() {
    }
}
