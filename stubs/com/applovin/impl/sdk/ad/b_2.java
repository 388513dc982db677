// Stand-in for an AppLovin SDK internal (com.applovin, not served): M(function, value) applies the mapping.
package com.applovin.impl.sdk.ad;

public class b_2 {
    public static Object M(app.arch.MapFunction function, com.applovin.impl.ql value) {
        return value;
    }
}
