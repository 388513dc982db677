// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an accessibility delegate that gives a view its label.
package ad.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String label;

    public LabelAccessibilityDelegate(String label) {
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setContentDescription(label);
    }
}
