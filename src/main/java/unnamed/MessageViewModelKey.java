package unnamed;

/**
 * Lazy class key of MessageViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class MessageViewModelKey {
    public static final String value = "com.ai.bussiness.conversation.list.MessageViewModel";

    private MessageViewModelKey() {
    }
}
