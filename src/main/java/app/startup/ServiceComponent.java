/*
 * Activity-retained graph made by AppComponent's retained builder. It owns one retained lifecycle:
 * FactoryProvider makes a new RetainedLifecycleImpl on each get(), and the DoubleCheck wrapper
 * keeps the first one. As a result, every getActivityRetainedLifecycle() call on the same
 * ServiceComponent returns the same object. Its activity builder produces SettingsComponent
 * instances that keep references to this graph and to the application graph.
 */
package app.startup;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceComponent implements ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final Provider provider;
    /**
     * Set by a field initializer, so it is ready before the constructor body and can be captured
     * by the anonymous builder.
     */
    public final ServiceComponent self = this;
    public final AppComponent appComponent;

    public ServiceComponent(  final AppComponent appComponent) {
        this.appComponent = appComponent;
        provider = DoubleCheck.provider(new FactoryProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The activity passed in is not stored; each build() gives a new SettingsComponent.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new SettingsComponent(appComponent, self);
            }
        };
    }
}
