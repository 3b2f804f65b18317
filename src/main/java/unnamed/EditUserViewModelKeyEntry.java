package unnamed;

import com.ai.bussiness.profile.edit.EditUserViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of EditUserViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class EditUserViewModelKeyEntry {
    private EditUserViewModelKeyEntry() {
    }

    public static boolean provide() {
        return EditUserViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
