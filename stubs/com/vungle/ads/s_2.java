// Stand-in for a Vungle SDK internal (com.vungle, not served). No Vungle SDK runs here.
package com.vungle.ads;

public class s_2 {
    public static void d() {
    }
}
