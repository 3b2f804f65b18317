package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of ConversationListFragment; the same type as
 * ConversationListFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface FifthViewModelComponentInjector extends ConversationListFragmentInjector {
}
