package ad.parser;

import android.content.Context;

/**
 * Engine lifecycle: initialize with a Context, later destroy to release it.
 */
public interface AdEngine {
    void initialize(Context context);

    void destroy();
}
