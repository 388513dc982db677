// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the callbacks of MyTargetActivity to its engine.
package callbacks;

import android.content.Intent;
import android.widget.FrameLayout;

import com.my.target.common.MyTargetActivity;

public interface ActivityCallbacks {
    boolean isReady();

    void setupWindow(MyTargetActivity activity);

    void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout layout);

    void onResume();
}
