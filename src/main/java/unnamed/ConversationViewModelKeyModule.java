package unnamed;

/**
 * Hilt's ConversationViewModel_HiltModules.KeyModule: marks ConversationViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class ConversationViewModelKeyModule {
    private ConversationViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
