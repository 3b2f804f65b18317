package unnamed;

/**
 * Hilt's VipViewModel_HiltModules.KeyModule: marks VipViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
