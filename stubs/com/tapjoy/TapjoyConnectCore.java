// Stand-in for the Tapjoy SDK (com.tapjoy, not served). No Tapjoy SDK runs here.
package com.tapjoy;

public class TapjoyConnectCore {
    public static void h() {
    }

    public static void i() {
    }

    public static void j() {
    }
}
