package unnamed;

/**
 * Lazy class key of MessageViewModel in the view-model component's provider map; the same name as
 * MessageViewModelKey.
 */
public final class MessageViewModelProviderKey {
    public static final String value = MessageViewModelKey.value;

    private MessageViewModelProviderKey() {
    }
}
