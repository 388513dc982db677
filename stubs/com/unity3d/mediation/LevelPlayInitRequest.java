// Stand-in for the Unity Ads / LevelPlay SDK (com.unity3d, not served). No Unity SDK runs here.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
}
