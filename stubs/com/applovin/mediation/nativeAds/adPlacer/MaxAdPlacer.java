// Stand-in for the AppLovin SDK's MaxAdPlacer (the AppLovin SDK is not served): places native ads in a
// list. c(placer) is its posted load step; no ad is ever loaded, so it does nothing.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(MaxAdPlacer placer) {
    }
}
