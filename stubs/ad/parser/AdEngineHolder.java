// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged callback holder (kind selects the role); ad/parser uses its engine, dialog and clicks.
package ad.parser;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.view.View;

public class AdEngineHolder {
    public final int kind;
    public final Object target;
    public final Object extra;
    public NativeAdEngine engine;
    public VideoDialog dialog;
    public WifiInfo wifiInfo;
    /** The wifi scan results of the environment collector (none here). */
    public Object scanResults;

    public AdEngineHolder(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        if (target instanceof NativeAdEngine) {
            engine = (NativeAdEngine) target;
        }
    }

    public AdEngineHolder(Context context) {
        this(0, context, null);
    }

    public void handleClick(int area, View view) {
    }
}
