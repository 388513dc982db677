package app.startup;

/**
 * Application-level component. It holds one wrapped provider per index and passes itself to each
 * provider so they can reach sibling providers.
 */
public final class AppComponent implements ApplicationInjector, x8.a_2, A8.c_2, C8.a_2 {
    public final s2.f_2 app;
    public final D8.c_2 componentHolderProvider;
    public final D8.c_2 cameraLambdaProvider;
    public final D8.c_2 feedbackProvider;
    public final D8.c_2 cameraViewModelProvider;
    public final D8.c_2 saveFileProvider;
    public final D8.c_2 repositoryProvider;
    public final D8.c_2 shaderProvider;
    public final D8.c_2 videoProvider;
    public final D8.c_2 imageViewProvider;
    public final D8.c_2 premiumProvider;
    /**
     * Field initialisers run before the constructor body, so self is already set when it is passed
     * below.
     */
    public final AppComponent self = this;

    public AppComponent( s2.f_2 app) {
        this.app = app;
        // Each provider gets its own index, and that index chooses what it builds. Indexes run 0
        // to 9 with none repeated.
        cameraLambdaProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                0));
        feedbackProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                1));
        cameraViewModelProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                2));
        saveFileProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                3));
        // Creation order differs from index order: 5 comes before 4, and the last four are 9, 8,
        // 7, 6. Fields assigned later are still null while earlier lines run.
        shaderProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                5));
        repositoryProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                4));
        premiumProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                9));
        videoProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                8));
        imageViewProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                7));
        // Set last, so nothing may call get through componentHolderProvider before this
        // constructor finishes.
        componentHolderProvider =
                D8.a_2.a(
                        new ServiceProviders(
                                self,
                                6));
    }

}
