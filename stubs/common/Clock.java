// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a logger of the ad SDK (lines go to android.util.Log).
package common;

import android.util.Log;

public class Clock {
    public static void logError(Throwable error, StringBuilder builder, String tag) {
        Log.e("AdParser", builder.append(error).toString());
    }
}
