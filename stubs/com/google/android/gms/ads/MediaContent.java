// Stand-in for Google Mobile Ads' MediaContent (the SDK is not served): only the type NativeAd.getMediaContent() returns; it has no members.
package com.google.android.gms.ads;

public interface MediaContent {}
