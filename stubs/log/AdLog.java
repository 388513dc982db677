// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a logger of the ad SDK (lines go to android.util.Log).
package log;

import android.util.Log;

public class AdLog {
    public static void debug(String tag, String message) {
        Log.d("AdParser", message);
    }

    public static void error(String tag, String message) {
        Log.e("AdParser", message);
    }
}
