// Stand-in for the AppLovin SDK's AppLovinFullscreenActivity (the AppLovin SDK is not served): the
// activity that would show a full-screen ad. a(activity) is the SDK's posted step; it does nothing here.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity) {
    }
}
