// Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served): callback base class with empty methods; never called, since no full-screen ad is ever loaded.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
