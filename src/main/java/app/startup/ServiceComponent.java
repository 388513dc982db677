package app.startup;

public final class ServiceComponent implements w8.a_2, A8.a_2, A8.e_2, C8.a_2 {
    public final D8.c_2 provider;
    public final ServiceComponent self = this;
    public final AppComponent appComponent;

    public ServiceComponent(  final AppComponent appComponent) {
        this.appComponent = appComponent;
        // The factory provider is wrapped once here and kept for this component's lifetime.
        provider = D8.a_2.a(new FactoryProvider());
    }
}
