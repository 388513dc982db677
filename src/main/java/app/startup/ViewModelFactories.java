package app.startup;

public final class ViewModelFactories implements z8.e_2, C8.a_2 {

    public final ServiceProvider loggerProvider;

    public final ServiceProvider storageProvider;

    public final ServiceProvider repositoryProvider;

    public final ServiceProvider dispatcherProvider;

    public final ServiceProvider scannerProvider;

    public ViewModelFactories(final AppComponent appComponent,
                               final ServiceComponent serviceComponent) {
        // Indexes 0 to 4 build, in order, SplashViewModel, FeedbackViewModel, CameraViewModel,
        // SaveFileViewModel and EditorViewModel, whatever the field names say.
        this.loggerProvider = new ServiceProvider(appComponent, 0);

        this.storageProvider = new ServiceProvider(appComponent, 1);

        this.repositoryProvider = new ServiceProvider(appComponent, 2);

        this.dispatcherProvider = new ServiceProvider(appComponent, 3);

        this.scannerProvider = new ServiceProvider(appComponent, 4);
    }
}
