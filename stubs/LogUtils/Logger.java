// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a logger of the ad SDK (lines go to android.util.Log).
package LogUtils;

import android.util.Log;

public class Logger {
    public static void log(Object tag, String message) {
        Log.d("AdParser", message);
    }
}
