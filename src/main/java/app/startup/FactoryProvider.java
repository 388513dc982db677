/*
 * Provider that returns a new RetainedLifecycleImpl on every get(); ServiceComponent caches the
 * first one.
 */
package app.startup;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class FactoryProvider implements Provider {
    @Override
    public Object get() {
        return new RetainedLifecycleImpl();
    }
}
