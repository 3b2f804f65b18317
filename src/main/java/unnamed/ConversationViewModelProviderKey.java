package unnamed;

/**
 * Lazy class key of ConversationViewModel in the view-model component's provider map; the same name as
 * ConversationViewModelKey.
 */
public final class ConversationViewModelProviderKey {
    public static final String value = ConversationViewModelKey.value;

    private ConversationViewModelProviderKey() {
    }
}
