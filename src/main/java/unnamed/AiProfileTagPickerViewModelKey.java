package unnamed;

/**
 * Lazy class key of AiProfileTagPickerViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class AiProfileTagPickerViewModelKey {
    public static final String value = "com.ai.bussiness.aiprofile.editor.AiProfileTagPickerViewModel";

    private AiProfileTagPickerViewModelKey() {
    }
}
