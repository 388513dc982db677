// Stand-in for an IronSource / LevelPlay SDK internal (com.ironsource, not served). No IronSource SDK runs here.
package com.ironsource;

public class e4_2 {
    public static void b(e4_2 dispatcher, com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener, com.ironsource.mediationsdk.impressionData.ImpressionData data) {
        if (listener != null) listener.onImpressionSuccess(data);
    }
}
