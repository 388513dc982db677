// Stand-in for a Firebase / Play services internal (not served), named only by app.crashreport.DispatchRunnable.
package service;

import android.content.Intent;

/** Firebase's EnhancedIntentService: handleIntent runs one intent. */
public class IntentTaskService {
    /**
     * Empty here; abstract in Firebase.
     */
    public void handleIntent(Intent intent) {
    }
}
