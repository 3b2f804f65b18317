package unnamed;

/**
 * Hilt's VoiceLibraryViewModel_HiltModules.KeyModule: marks VoiceLibraryViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class VoiceLibraryViewModelKeyModule {
    private VoiceLibraryViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
