package unnamed;

import com.ai.bussiness.explore.AiProfileListViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of AiProfileListViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class AiProfileListViewModelKeyEntry {
    private AiProfileListViewModelKeyEntry() {
    }

    public static boolean provide() {
        return AiProfileListViewModel_HiltModules_KeyModule_ProvideFactory.provideFlag();
    }
}
