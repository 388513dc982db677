// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here: nothing is sent.
// A postback request (url).
package com.applovin.impl.sdk.network;

public class d_2 {
    public String url;
}
