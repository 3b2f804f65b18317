package unnamed;

/**
 * Hilt's MemoryListViewModel_HiltModules.KeyModule: marks MemoryListViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class MemoryListKeyModule {
    private MemoryListKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
