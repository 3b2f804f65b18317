package unnamed;

/**
 * Hilt's ProfileSettingsViewModel_HiltModules.KeyModule: marks ProfileSettingsViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class ProfileSettingsViewModelKeyModule {
    private ProfileSettingsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
