package unnamed;

/**
 * Lazy class key of ChatBackgroundPickerViewModel in the view-model component's provider map; the same name as
 * ChatBackgroundPickerViewModelKey.
 */
public final class ChatBackgroundPickerViewModelProviderKey {
    public static final String value = ChatBackgroundPickerViewModelKey.value;

    private ChatBackgroundPickerViewModelProviderKey() {
    }
}
