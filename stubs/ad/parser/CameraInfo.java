// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the AdChoices menu of an ad.
package ad.parser;

import android.content.Context;

import java.util.List;

public class CameraInfo {
    public final List items;
    public final Object listFactory;
    public Object listener;
    public boolean handled;

    public CameraInfo(List items, Object listFactory) {
        this.items = items;
        this.listFactory = listFactory;
    }

    public boolean isHandled() {
        return handled;
    }

    public void open(Context context) {
        handled = true;
    }
}
