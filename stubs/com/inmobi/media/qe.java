// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.media;

public class qe {
    public static void a(com.inmobi.commons.core.configs.AdConfig.WebAssetCacheConfig config, qe store, android.content.Context context) {
    }
}
