// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi ad is loaded here.
package com.inmobi.media;

/** Receives error reports. */
public interface p5_2 {
    void a(b2_2 report);
}
