// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a view that covers an ad (for Open Measurement).
package viewability;

import android.view.View;

public class ObstructionInfo {
    public final View view;
    public final int purpose;

    public ObstructionInfo(View view, int purpose) {
        this.view = view;
        this.purpose = purpose;
    }
}
