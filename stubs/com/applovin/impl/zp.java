// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here.
package com.applovin.impl;

public class zp {
    public static void c() {
    }
}
