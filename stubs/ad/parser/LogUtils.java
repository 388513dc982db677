// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its log helpers (AdConfig2: error and debug lines).
package ad.parser;

import android.util.Log;

public class LogUtils {
    /** Error and debug lines. */
    public static class AdConfig2 {
        public static void logError(Object tag, String message) {
            Log.e("AdParser", message);
        }

        public static void debug(String tag, String message) {
            Log.d("AdParser", tag + " " + message);
        }
    }
}
