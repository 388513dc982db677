/*
 * Application base that owns Hilt's component manager. On the first onCreate it gets the root
 * component from the manager and calls injectMyApplication on it, before the platform's own
 * onCreate runs.
 */
package app.startup;

import android.app.Application;

import com.example.timewarpscan.myapp.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import lambdas.IndexedLambda;

public abstract class InjectingApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Guards against running the injection step twice on the same instance.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new IndexedLambda((Object) this, 1));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            // Builds the application component once before the app starts
            ApplicationInjector injector = (ApplicationInjector) componentManager.generatedComponent();
            // Subclasses must be MyApplication; any other subclass fails this cast with
            // ClassCastException.
            MyApplication application = (MyApplication) this;
            injector.injectMyApplication(application);
        }
        super.onCreate();
    }
}
