// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

public class r3 {
    /** A load listener. */
    public static class d_2 {
    }
}
