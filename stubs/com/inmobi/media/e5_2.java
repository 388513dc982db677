// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi ad is loaded here.
package com.inmobi.media;

/** The SDK logger: b(tag, message) = info, c(tag, message) = warning. */
public class e5_2 {
    public void b(String tag, String message) {
        android.util.Log.i(tag == null ? "InMobi" : tag, String.valueOf(message));
    }

    public void c(String tag, String message) {
        android.util.Log.w(tag == null ? "InMobi" : tag, String.valueOf(message));
    }
}
