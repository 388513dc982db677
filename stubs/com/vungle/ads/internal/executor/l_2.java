// Stand-in for a Vungle SDK internal (com.vungle, not served). No Vungle SDK runs here.
package com.vungle.ads.internal.executor;

public class l_2 {
    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
