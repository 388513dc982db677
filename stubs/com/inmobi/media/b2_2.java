// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi ad is loaded here.
package com.inmobi.media;

/** An error report carrying the exception it was made from. */
public class b2_2 {
    public final Exception exception;

    public b2_2(Exception exception) {
        this.exception = exception;
    }
}
