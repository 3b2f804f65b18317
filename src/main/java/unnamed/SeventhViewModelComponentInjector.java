package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of ConversationSettingsFragment; the same type as
 * ConversationSettingsFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface SeventhViewModelComponentInjector extends ConversationSettingsFragmentInjector {
}
