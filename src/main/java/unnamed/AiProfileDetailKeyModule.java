package unnamed;

/**
 * Hilt's AiProfileDetailViewModel_HiltModules.KeyModule: marks AiProfileDetailViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class AiProfileDetailKeyModule {
    private AiProfileDetailKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
