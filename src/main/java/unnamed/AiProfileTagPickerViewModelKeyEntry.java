package unnamed;

import com.ai.bussiness.aiprofile.editor.AiProfileTagPickerViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of AiProfileTagPickerViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class AiProfileTagPickerViewModelKeyEntry {
    private AiProfileTagPickerViewModelKeyEntry() {
    }

    public static boolean provide() {
        return AiProfileTagPickerViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
