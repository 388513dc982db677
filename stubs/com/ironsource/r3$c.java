// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

/** The nested helper of r3 under its binary name (r3$c). */
public class r3$c {
    public static void c(r3 owner, String instanceId, r3.d_2 listener) {
    }
}
