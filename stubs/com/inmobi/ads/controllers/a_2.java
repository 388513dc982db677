// Stand-in for an InMobi SDK internal (com.inmobi, not served). No InMobi ad is loaded here.
package com.inmobi.ads.controllers;

/** An ad-unit controller: k() = the log tag. */
public class a_2 {
    public static String k() {
        return "InMobi";
    }

    /** Hands an ad event to the controller; the stand-in has no ad. */
    public static void a(a_2 controller, adevents.AdEventSource source, adevents.AdEventData data) {
    }
}
