package unnamed;

/**
 * Hilt's YouthModeViewModel_HiltModules.KeyModule: marks YouthModeViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class YouthModeViewModelKeyModule {
    private YouthModeViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
