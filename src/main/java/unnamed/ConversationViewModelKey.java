package unnamed;

/**
 * Lazy class key of ConversationViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class ConversationViewModelKey {
    public static final String value = "com.ai.bussiness.conversation.ConversationViewModel";

    private ConversationViewModelKey() {
    }
}
