package app.startup;

import android.app.Application;

import com.example.timewarpscan.myapp.MyApplication;

import lambdas.IndexedLambda;

public abstract class InjectingApplication extends Application implements C8.b_2 {
    public boolean injected = false;
    public final A8.g_2 componentManager = new A8.g_2(new IndexedLambda((Object) this, 1));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // The flag is set before the fetch, so a second onCreate never fetches the component
        // again.
        if (!injected) {
            injected = true;
            // Builds the application component once before the app starts
            ApplicationInjector injector = (ApplicationInjector) componentManager.a();
            MyApplication application = (MyApplication) this;
            // Throws NullPointerException here if the component is null.
            injector.getClass();
        }
        // The parent onCreate runs only after the component is in place.
        super.onCreate();
    }
}
