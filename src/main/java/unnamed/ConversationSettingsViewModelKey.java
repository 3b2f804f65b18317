package unnamed;

/**
 * Lazy class key of ConversationSettingsViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class ConversationSettingsViewModelKey {
    public static final String value = "com.ai.bussiness.conversation.settings.ConversationSettingsViewModel";

    private ConversationSettingsViewModelKey() {
    }
}
