// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the statistics sender. Nothing is sent: no network is reached.
package ad.parser;

import android.content.Context;

import java.util.List;

public class StatSender {
    public static void send(Context context, List stats) {
    }

    public static String resolveUrl(String url, boolean encode) {
        return url;
    }
}
