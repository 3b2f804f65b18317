package unnamed;

/**
 * Lazy class key of AiProfileTagPickerViewModel in the view-model component's provider map; the same name as
 * AiProfileTagPickerViewModelKey.
 */
public final class AiProfileTagPickerViewModelProviderKey {
    public static final String value = AiProfileTagPickerViewModelKey.value;

    private AiProfileTagPickerViewModelProviderKey() {
    }
}
