// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

public class fb {
    public static void a(fb receiver, w6_2 message, org.json.JSONObject response) {
    }
}
