package ad.parser;

import android.content.Context;

/**
 * Engine lifecycle: initialize with a Context, later stop or destroy to release it.
 */
public interface AdEngine {
    void initialize(Context context);

    void destroy();

    void stop();
}
