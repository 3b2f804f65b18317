package unnamed;

import com.ai.bussiness.conversation.model.ModelSwitchViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of ModelSwitchViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class ModelSwitchViewModelKeyEntry {
    private ModelSwitchViewModelKeyEntry() {
    }

    public static boolean provide() {
        return ModelSwitchViewModel_HiltModules_KeyModule_ProvideFactory.provideFlag();
    }
}
