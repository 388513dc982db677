// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here.
package com.applovin.impl;

public class s0_2 {
    /** Its listener. */
    public static class a_2 {
    }
}
