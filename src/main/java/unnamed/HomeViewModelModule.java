package unnamed;

/**
 * Hilt's HomeViewModel_HiltModules.KeyModule: marks HomeViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class HomeViewModelModule {
    private HomeViewModelModule() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
