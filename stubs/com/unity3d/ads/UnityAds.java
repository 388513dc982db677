// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d, not served). No Unity SDK runs here.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }
}
