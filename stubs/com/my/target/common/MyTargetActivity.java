// Stand-in for the myTarget SDK's ad activity (com.my.target, not served), named by ad/parser's interstitial
// engine and the merged callback app.crashreport.TaskDispatcher. No myTarget ad is loaded here; d holds the
// engine that an opening interstitial hands to the activity.
package com.my.target.common;

public class MyTargetActivity extends android.app.Activity {
    public static callbacks.ActivityCallbacks d;
}
