// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a logger of the ad SDK (lines go to android.util.Log).
package ad.util;

import android.util.Log;

public class LogUtils {
    public static void logWithValue(StringBuilder builder, String value, String tag) {
        Log.d("AdParser", builder.append(value).toString());
    }
}
