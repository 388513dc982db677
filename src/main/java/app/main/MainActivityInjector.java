/*
 * A single-method contract through which the component fills in the launcher activity.
 */
package app.main;

import com.example.timewarpscan.ui.core.MainActivity;

/**
 * Injector of the launcher activity, implemented by the activity component.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
