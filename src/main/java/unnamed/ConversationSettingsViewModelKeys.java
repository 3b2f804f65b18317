package unnamed;

/**
 * Hilt's ConversationSettingsViewModel_HiltModules.KeyModule: marks ConversationSettingsViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class ConversationSettingsViewModelKeys {
    private ConversationSettingsViewModelKeys() {
    }

    public static boolean provide() {
        return true;
    }
}
