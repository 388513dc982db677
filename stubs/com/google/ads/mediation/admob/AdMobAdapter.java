// Stand-in for Google Mobile Ads' AdMobAdapter (the SDK is not served): only a class to key network extras by; it does nothing.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    public AdMobAdapter() {}
}
