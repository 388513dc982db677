// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here: nothing is sent.
// The postback service: f(service, request, listener) dispatches a postback, which the stand-in answers as failed.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b_2 {
    public static void f(b_2 service, d_2 request, AppLovinPostbackListener listener) {
        if (listener != null) listener.onPostbackFailure(request == null ? null : request.url, -1);
    }
}
