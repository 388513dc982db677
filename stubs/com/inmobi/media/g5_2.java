// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

public class g5_2 {
    public static void c() {
    }
}
