package unnamed;

/**
 * Hilt's ChatBackgroundPickerViewModel_HiltModules.KeyModule: marks ChatBackgroundPickerViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class ChatBackgroundPickerViewModelKeyModule {
    private ChatBackgroundPickerViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
