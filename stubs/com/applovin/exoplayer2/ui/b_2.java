// Stand-in for a class of the AppLovin SDK's bundled ExoPlayer UI (the AppLovin SDK is not served):
// b(x) is its posted step; it does nothing here.
package com.applovin.exoplayer2.ui;

public class b_2 {
    public static void b(b_2 target) {
    }
}
