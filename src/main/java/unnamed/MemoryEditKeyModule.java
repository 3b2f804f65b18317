package unnamed;

/**
 * Hilt's MemoryEditViewModel_HiltModules.KeyModule: marks MemoryEditViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class MemoryEditKeyModule {
    private MemoryEditKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
