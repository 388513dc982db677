// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

public class d6_2 {
    public static void a(d6_2 loader, ib adUnit, android.content.Context context) {
    }
}
