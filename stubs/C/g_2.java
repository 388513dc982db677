// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package C;

/** The SDK logger: d(tag, message). */
public class g_2 {
    public static void d(String tag, String message) {
        android.util.Log.d(tag == null ? "myTarget" : tag, message);
    }
}
