/*
 * One Provider class serves several application singletons and picks what to build by the index
 * fixed at construction. The application context comes from Hilt's ApplicationContextModule
 * factory on the component's app field.
 */
package app.startup;

import app.video2.ApplicationScope;
import app.video2.VideoPlayer;
import com.example.timewarpscan.data.others.AppRepository;
import components.ComponentHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Provider;
import network.HttpClient;

/**
 * The application component's singletons, one per index; AppComponent wraps each in DoubleCheck, so
 * get runs once per index.
 */
public final class ServiceProviders implements Provider {
    public final AppComponent appComponent;
    public final int index;

    public ServiceProviders(AppComponent appComponent, int index) {
        this.appComponent = appComponent;
        this.index = index;
    }

    @Override
    public Object get() {
        return switch (index) {
            case 0 -> new HttpClient();
            // Index 4 takes its client from cameraLambdaProvider and casts it to HttpClient, so if
            // that provider yields anything else, get throws ClassCastException.
            case 4 -> new AppRepository(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.app),
                    (HttpClient) appComponent.cameraLambdaProvider.get());
            case 5 -> new ApplicationScope(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.app));
            case 6 -> new ComponentHolder(appComponent);
            case 8 -> new VideoPlayer(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.app));
            // An index without a case, such as 1 or 7, throws an AssertionError carrying that
            // index.
            default -> throw new AssertionError(index);
        };
    }
}
