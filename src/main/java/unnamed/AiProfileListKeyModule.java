package unnamed;

/**
 * Hilt's AiProfileListViewModel_HiltModules.KeyModule: marks AiProfileListViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class AiProfileListKeyModule {
    private AiProfileListKeyModule() {
    }

    public static boolean provideFlag() {
        return true;
    }
}
