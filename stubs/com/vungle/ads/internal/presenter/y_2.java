// Stand-in for an obfuscated presenter of the Vungle ad SDK (not served): its dialog-click entry point, which
// answers nothing; the ad SDK shows no dialogs here.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class y_2 {
    public static void a(y_2 target, DialogInterface dialog, int which) {
    }
}
