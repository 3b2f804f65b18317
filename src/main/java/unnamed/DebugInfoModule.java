package unnamed;

/**
 * Hilt's DebugInfoViewModel_HiltModules.KeyModule: marks DebugInfoViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class DebugInfoModule {
    private DebugInfoModule() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
