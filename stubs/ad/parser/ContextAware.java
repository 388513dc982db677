// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an object that follows its current context.
package ad.parser;

import android.content.Context;

public interface ContextAware {
    void updateContext(Context context);
}
