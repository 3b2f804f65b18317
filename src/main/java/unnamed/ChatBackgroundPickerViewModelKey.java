package unnamed;

/**
 * Lazy class key of ChatBackgroundPickerViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class ChatBackgroundPickerViewModelKey {
    public static final String value = "com.ai.bussiness.conversation.background.ChatBackgroundPickerViewModel";

    private ChatBackgroundPickerViewModelKey() {
    }
}
