package app.waterfall;

/** Injector interface of WaterfallFragment; the fragment component implements it. */
public interface WaterfallFragmentInjector {
}
