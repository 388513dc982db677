// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package ad.parser;

import android.content.Context;

/** A GET of a stat URL; the stand-in sends nothing. */
public class StatRequest {
    public void send(Context context, String url, Object body, Object callback) {
    }
}
