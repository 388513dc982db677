/*
 * Hands Hilt a view model component by wrapping the two parent components in ViewModelFactories.
 */
package builders;

import androidx.lifecycle.SavedStateHandle;
import app.startup.AppComponent;
import app.startup.ServiceComponent;
import app.startup.ViewModelFactories;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Builds the view model component from the app and service components that the activity component
 * sets on it.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public AppComponent appComponent;
    public ServiceComponent serviceComponent;

    /**
     * Returns the builder so Hilt's chained calls continue; build reads only the two component
     * fields.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Both fields must be set before this call; each build makes a new ViewModelFactories.
        return new ViewModelFactories(appComponent, serviceComponent);
    }
}
