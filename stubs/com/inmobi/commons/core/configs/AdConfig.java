// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi SDK runs here.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
