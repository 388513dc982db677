package app.startup;

import app.main.MainActivityInjector;

import A8.h_2;
import C8.a_2;

import builders.ViewModelComponentBuilder;

import w6.G0_2;

/**
 * Holds the app and service components and builds the view model map for the main activity.
 */
public final class SettingsComponent implements MainActivityInjector, z8.a_2, h_2, a_2 {
    public final SettingsComponent self = this;
    public final ServiceComponent serviceComponent;
    public final AppComponent appComponent;

    public SettingsComponent(
        final AppComponent appComponent,  final ServiceComponent serviceComponent
        ) {
        this.appComponent = appComponent;
        this.serviceComponent = serviceComponent;
    }

    public K5.f_2 createViewModelMap() {
        // The leading 5 matches the five key-and-true pairs listed in the array.
        D8.b_2 viewModelKeys = new D8.b_2(G0_2.f(
                        5,
                        new Object[]{
                                "E3.o",
                                true,
                                "J3.i",
                                true,
                                "H3.L",
                                true,
                                "W3.s",
                                true,
                                "h4.a",
                                true
                        }, null));
        // Each call makes a new builder that shares this component's app and service components.
        ViewModelComponentBuilder builder = new ViewModelComponentBuilder();
        builder.appComponent = appComponent;
        builder.serviceComponent = serviceComponent;
        return new K5.f_2(viewModelKeys, builder);
    }
}
