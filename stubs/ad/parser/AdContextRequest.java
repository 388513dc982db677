// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package ad.parser;

import android.content.Context;

/** A POST of ad context data; the stand-in sends nothing. */
public class AdContextRequest {
    public final int kind;

    public AdContextRequest(int kind) {
        this.kind = kind;
    }

    public void send(Context context, String url, String body, Object callback) {
    }
}
