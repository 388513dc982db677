// Stand-in for an AppLovin SDK internal (com.applovin, not served). No AppLovin SDK runs here.
package com.applovin.impl;

public class cc {
    /** A callback of one value. */
    public interface a_2 {
        void a(Object value);
    }
}
