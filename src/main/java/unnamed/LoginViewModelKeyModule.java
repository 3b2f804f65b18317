package unnamed;

/**
 * Hilt's LoginViewModel_HiltModules.KeyModule: marks LoginViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class LoginViewModelKeyModule {
    private LoginViewModelKeyModule() {
    }

    public static boolean provideFlag() {
        return true;
    }
}
