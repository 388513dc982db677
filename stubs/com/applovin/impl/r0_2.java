// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here.
package com.applovin.impl;

public class r0_2 {
    public static void k0(s0_2.a_2 listener, long timeMs, s0_2 value) {
    }
}
