// Stand-in for a class of the ad SDK that ad/parser comes from (not served): end-card settings applied to a context.
package ad.parser;

import android.content.Context;

public class AdSettings {
    public void apply(Context context) {
    }
}
