// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a logger of the ad SDK (lines go to android.util.Log).
package text;

import android.util.Log;

public class StringHelper {
    public static void appendAndLog(Throwable error, StringBuilder builder, String tag) {
        Log.e("AdParser", builder.append(error).toString());
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
