// Stand-in for a Vungle SDK internal (com.vungle, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No Vungle ad is loaded here.
package com.vungle.ads.internal;

/** An impression listener. */
public interface H_2 {
    void onImpression(android.view.View view);
}
