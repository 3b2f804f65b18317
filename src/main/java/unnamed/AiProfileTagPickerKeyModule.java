package unnamed;

/**
 * Hilt's AiProfileTagPickerViewModel_HiltModules.KeyModule: marks AiProfileTagPickerViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class AiProfileTagPickerKeyModule {
    private AiProfileTagPickerKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
