// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

public class rc {
    public static void b(String method, java.util.Map request, tc handler) {
    }
}
