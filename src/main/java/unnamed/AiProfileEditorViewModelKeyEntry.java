package unnamed;

import com.ai.bussiness.aiprofile.editor.AiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of AiProfileEditorViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class AiProfileEditorViewModelKeyEntry {
    private AiProfileEditorViewModelKeyEntry() {
    }

    public static boolean provide() {
        return AiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
