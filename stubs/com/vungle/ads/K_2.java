// Stand-in for a Vungle SDK internal (com.vungle, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No Vungle ad is loaded here.
package com.vungle.ads;

public class K_2 {
    public static void a(K_2 ad, android.view.View view) {
    }
}
