// Stand-in for an R8-merged helper of the ad SDK that ad/parser comes from, parked in this package (not a fragment
// class): q() makes the listener map of an AdConfig3.
package androidx.fragment.app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class N_2 {
    private N_2() {
    }

    public static Map q() {
        return new ConcurrentHashMap();
    }
}
