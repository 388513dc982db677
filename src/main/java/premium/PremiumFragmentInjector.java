package premium;

/** Injector interface of a fragment; the fragment component implements it. */
public interface PremiumFragmentInjector {
}
