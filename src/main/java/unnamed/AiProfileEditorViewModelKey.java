package unnamed;

/**
 * Lazy class key of AiProfileEditorViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class AiProfileEditorViewModelKey {
    public static final String value = "com.ai.bussiness.aiprofile.editor.AiProfileEditorViewModel";

    private AiProfileEditorViewModelKey() {
    }
}
