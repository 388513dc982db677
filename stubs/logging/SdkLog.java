// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a logger of the ad SDK (lines go to android.util.Log).
package logging;

import android.util.Log;

public class SdkLog {
    public static void debug(String tag, String message) {
        Log.d("AdParser", message);
    }

    public static void error(String message) {
        Log.e("AdParser", message);
    }
}
