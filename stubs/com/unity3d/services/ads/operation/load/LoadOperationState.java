// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d, not served). No Unity SDK runs here.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public class LoadOperationState {
    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String detail) {
    }
}
