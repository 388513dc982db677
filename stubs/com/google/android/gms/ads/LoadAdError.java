// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served): the error every load in these stand-ins answers with (code 3, no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
