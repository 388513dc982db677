/*
 * Activity-level graph made by ServiceComponent's activity builder; it holds the application graph
 * and the retained graph. Its main role is the view model factory. createViewModelMap lists the
 * five view model classes by name, fills a ViewModelComponentBuilder with both parent graphs, and
 * passes both to Hilt's InternalFactoryFactory. A fresh map, builder and factory are made on every
 * call, both for this activity's entry point and for each FragmentComponent that delegates here.
 * Its fragment builder produces FragmentComponent instances tied to this graph.
 */
package app.startup;

import androidx.fragment.app.Fragment;
import app.main.MainActivityInjector;
import com.example.timewarpscan.ui.core.MainActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.internal.GeneratedComponent;

import builders.ViewModelComponentBuilder;

import com.google.common.collect.ImmutableMap;
import java.util.Map;

public final class SettingsComponent implements ActivityComponent, MainActivityInjector, ActivityEntryPoint, FragmentComponentBuilderEntryPoint, GeneratedComponent {
    public final SettingsComponent self = this;
    public final ServiceComponent serviceComponent;
    public final AppComponent appComponent;

    public SettingsComponent(
        final AppComponent appComponent,  final ServiceComponent serviceComponent
        ) {
        this.appComponent = appComponent;
        this.serviceComponent = serviceComponent;
    }

    /**
     * LazyClassKeyMap matches these string keys against classes by name. Renaming or moving a view
     * model class means updating its name here and in ViewModelFactories.getHiltViewModelMap,
     * which lists the same five names.
     */
    public InternalFactoryFactory createViewModelMap() {
        // The five view models that the view model component provides, by class name.
        Map<Class<?>, Boolean> viewModelKeys = LazyClassKeyMap.of(ImmutableMap.of(
                                "splash.SplashViewModel",
                                true,
                                "feedback.FeedbackViewModel",
                                true,
                                "app.main.CameraViewModel",
                                true,
                                "savedimages.SaveFileViewModel",
                                true,
                                "editor.EditorViewModel",
                                true
                        ));
        // Both parent graphs are set on the builder before it reaches the factory.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder();
        builder.appComponent = appComponent;
        builder.serviceComponent = serviceComponent;
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
        return createViewModelMap();
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment passed in is not kept; each build() returns a new FragmentComponent sharing
        // this activity graph.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new FragmentComponent(appComponent, self);
            }
        };
    }
}
