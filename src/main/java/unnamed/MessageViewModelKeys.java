package unnamed;

/**
 * Hilt's MessageViewModel_HiltModules.KeyModule: marks MessageViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class MessageViewModelKeys {
    private MessageViewModelKeys() {
    }

    public static boolean provide() {
        return true;
    }
}
