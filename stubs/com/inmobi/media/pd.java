// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

public class pd {
    public static void b(com.inmobi.unifiedId.InMobiUnifiedIdInterface listener, org.json.JSONObject response, Error error) {
    }
}
