/*
 * A one-method contract through which the application component supplies a MyApplication
 * instance's dependencies.
 */
package app.startup;

import com.example.timewarpscan.myapp.MyApplication;

/**
 * Injector of the application: the application component injects MyApplication once, before its
 * onCreate goes on.
 */
public interface ApplicationInjector {
    void injectMyApplication(MyApplication application);
}
