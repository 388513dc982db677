// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package logging;

/** The SDK debug log: d(source, message). */
public class DebugLog {
    public static void d(Object source, String message) {
        android.util.Log.d("DebugLog", message);
    }
}
