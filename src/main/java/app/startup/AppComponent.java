/*
 * Root dependency graph for the application. The constructor wraps ten ServiceProviders in
 * DoubleCheck, each given this component and a distinct index from 0 to 9, so each object is built
 * on its first get() and the same instance is returned afterwards. retainedComponentBuilder is the
 * next step down: each build() creates a ServiceComponent, which builds SettingsComponent, which
 * in turn builds FragmentComponent. Each of these lower graphs keeps a reference back to this one,
 * so they all draw on these cached instances.
 */
package app.startup;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent implements ApplicationInjector, SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final ApplicationContextModule app;
    public final Provider componentHolderProvider;
    public final Provider cameraLambdaProvider;
    public final Provider feedbackProvider;
    public final Provider cameraViewModelProvider;
    public final Provider saveFileProvider;
    public final Provider repositoryProvider;
    public final Provider shaderProvider;
    public final Provider videoProvider;
    public final Provider imageViewProvider;
    public final Provider premiumProvider;
    /**
     * Field initializers run before the constructor body, so self already refers to this object
     * when it is handed to each provider below.
     */
    public final AppComponent self = this;

    public AppComponent( ApplicationContextModule app) {
        this.app = app;
        // DoubleCheck defers building the wrapped value until the first get(). Because of that,
        // the order of assignment here (index 5 before 4, then 9 down to 6) does not decide when
        // those values are created.
        cameraLambdaProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                0));
        feedbackProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                1));
        cameraViewModelProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                2));
        saveFileProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                3));
        shaderProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                5));
        repositoryProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                4));
        premiumProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                9));
        videoProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                8));
        imageViewProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                7));
        componentHolderProvider =
                DoubleCheck.provider(
                        new ServiceProviders(
                                self,
                                6));
        // These aliases reuse the DoubleCheck wrappers of shaderProvider and videoProvider, so
        // both names return one cached instance. They must be assigned after those two fields are
        // set.
        spProvider = shaderProvider;
        videoPlayerProvider = videoProvider;
    }

    /** The ApplicationScope singleton (index 5) and the VideoPlayer singleton (index 8), as fragments name them. */
    public final Provider spProvider;
    public final Provider videoPlayerProvider;

    /** No module disables Hilt's fragment getContext fix, so the set is empty. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    @Override
    public void injectMyApplication(com.example.timewarpscan.myapp.MyApplication application) {
    }

    /**
     * Each call returns a new builder. The saved-state holder passed to it is not kept, and each
     * build() makes a separate ServiceComponent bound to this AppComponent.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ServiceComponent(self);
            }
        };
    }

}
