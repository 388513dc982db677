// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void b() {
    }
}
