/*
 * Per-view-model graph that gives Hilt its map from view model class to provider. The five
 * ServiceProvider fields are built with indices 0 to 4, and the map pairs each with the class that
 * index creates. A Hilt request for a view model therefore ends in ServiceProvider.get building a
 * new one. For example, CameraViewModel maps to repositoryProvider (index 2), whose get() builds a
 * CameraViewModel over the application's shared AppRepository.
 */
package app.startup;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelFactories implements ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {

    public final ServiceProvider loggerProvider;

    public final ServiceProvider storageProvider;

    public final ServiceProvider repositoryProvider;

    public final ServiceProvider dispatcherProvider;

    public final ServiceProvider scannerProvider;

    /**
     * Unlike AppComponent's providers, none of these are wrapped in DoubleCheck, so every request
     * yields a new view model.
     */
    public ViewModelFactories(final AppComponent appComponent,
                               final ServiceComponent serviceComponent) {
        this.loggerProvider = new ServiceProvider(appComponent, 0);

        this.storageProvider = new ServiceProvider(appComponent, 1);

        this.repositoryProvider = new ServiceProvider(appComponent, 2);

        this.dispatcherProvider = new ServiceProvider(appComponent, 3);

        this.scannerProvider = new ServiceProvider(appComponent, 4);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The class names used as keys must match those in SettingsComponent.createViewModelMap.
        return LazyClassKeyMap.of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(
                "splash.SplashViewModel", (javax.inject.Provider) loggerProvider,
                "feedback.FeedbackViewModel", (javax.inject.Provider) storageProvider,
                "app.main.CameraViewModel", (javax.inject.Provider) repositoryProvider,
                "savedimages.SaveFileViewModel", (javax.inject.Provider) dispatcherProvider,
                "editor.EditorViewModel", (javax.inject.Provider) scannerProvider));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, so none of these view models are created through assisted factories.
        return ImmutableMap.of();
    }
}
