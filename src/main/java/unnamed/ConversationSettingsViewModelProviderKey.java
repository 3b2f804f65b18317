package unnamed;

/**
 * Lazy class key of ConversationSettingsViewModel in the view-model component's provider map; the same name as
 * ConversationSettingsViewModelKey.
 */
public final class ConversationSettingsViewModelProviderKey {
    public static final String value = ConversationSettingsViewModelKey.value;

    private ConversationSettingsViewModelProviderKey() {
    }
}
