/*
 * Provider whose get() chooses what to build from the index fixed at construction, creating a new
 * view model on each call. CameraViewModel and SaveFileViewModel take the repository from the
 * application graph's providers, and EditorViewModel takes the component holder from them. Those
 * providers return cached instances, so all view models share these dependencies.
 */
package app.startup;

import app.main.CameraViewModel;
import dagger.internal.Provider;

import com.example.timewarpscan.data.others.AppRepository;

import components.ComponentHolder;

import editor.EditorViewModel;

import feedback.FeedbackViewModel;

import savedimages.SaveFileViewModel;

import splash.SplashViewModel;

public final class ServiceProvider implements Provider {
    public final AppComponent appComponent;
    public final int index;

    public ServiceProvider(AppComponent appComponent, int index) {
        this.appComponent = appComponent;
        this.index = index;
    }
    @Override
    public Object get() {
        return switch (index) {
            case 0 -> new SplashViewModel();
            case 1 -> new FeedbackViewModel();
            case 2 -> new CameraViewModel((AppRepository) appComponent.repositoryProvider.get());
            case 3 ->
                    new SaveFileViewModel((AppRepository) appComponent.repositoryProvider.get());
            case 4 -> new EditorViewModel((ComponentHolder) appComponent.componentHolderProvider.get());
            // Any index other than 0–4 throws an AssertionError carrying that index, so callers
            // may only use 0 through 4.
            default -> throw new AssertionError(index);
        };
    }
}
