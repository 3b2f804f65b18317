package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of FeedbackFragment; the same type as
 * FeedbackFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface FifteenthViewModelComponentInjector extends FeedbackFragmentInjector {
}
