package unnamed;

/**
 * Hilt's ModelSwitchViewModel_HiltModules.KeyModule: marks ModelSwitchViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class ModelSwitchViewModelKeys {
    private ModelSwitchViewModelKeys() {
    }

    public static boolean provide() {
        return true;
    }
}
