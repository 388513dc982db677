// Stand-in for a Vungle SDK internal (com.vungle, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No Vungle ad is loaded here.
package com.vungle.ads.internal.platform;

/** The platform: b(platform, info) keeps the app-set id. */
public class b_2 {
    public Object appSetId;

    public static void b(b_2 platform, com.google.android.gms.appset.AppSetIdInfo info) {
        platform.appSetId = info == null ? null : info.getId();
    }
}
