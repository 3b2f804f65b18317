package unnamed;

/**
 * Hilt's PhoneLoginViewModel_HiltModules.KeyModule: marks PhoneLoginViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class PhoneLoginViewModelKeyModule {
    private PhoneLoginViewModelKeyModule() {
    }

    public static boolean provideFlag() {
        return true;
    }
}
