// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a mediation engine (its context and network results).
package ad.parser;

import android.content.Context;

public interface MediationEngine {
    Context getContext();

    void onNetworkResult(AdConfig2 network, boolean success);
}
