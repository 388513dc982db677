// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package ad.parser;

import android.content.Context;

/** The SDK singleton (shared): identity.getInstanceId(context) = the install id. */
public class AdSdk {
    public static class Identity {
        public String getInstanceId(Context context) {
            return "";
        }
    }

    public static final AdSdk shared = new AdSdk();
    public final Identity identity = new Identity();
}
