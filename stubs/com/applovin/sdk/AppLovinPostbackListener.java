// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here: nothing is sent.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
