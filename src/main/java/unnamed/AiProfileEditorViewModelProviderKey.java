package unnamed;

/**
 * Lazy class key of AiProfileEditorViewModel in the view-model component's provider map; the same name as
 * AiProfileEditorViewModelKey.
 */
public final class AiProfileEditorViewModelProviderKey {
    public static final String value = AiProfileEditorViewModelKey.value;

    private AiProfileEditorViewModelProviderKey() {
    }
}
