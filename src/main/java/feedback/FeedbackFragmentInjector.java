package feedback;

/** Injector interface of a fragment; the fragment component implements it. */
public interface FeedbackFragmentInjector {
}
