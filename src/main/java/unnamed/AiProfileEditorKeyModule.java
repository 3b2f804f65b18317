package unnamed;

/**
 * Hilt's AiProfileEditorViewModel_HiltModules.KeyModule: marks AiProfileEditorViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class AiProfileEditorKeyModule {
    private AiProfileEditorKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
