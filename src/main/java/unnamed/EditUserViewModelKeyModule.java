package unnamed;

/**
 * Hilt's EditUserViewModel_HiltModules.KeyModule: marks EditUserViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class EditUserViewModelKeyModule {
    private EditUserViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
