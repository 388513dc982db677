// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package util;

/** Logs a caught error after a message prefix. */
public class ErrorLog {
    public static void logError(Throwable error, StringBuilder message, Object source) {
        android.util.Log.e("ErrorLog", message.append(error).toString());
    }
}
