package unnamed;

import com.ai.bussiness.aiprofile.detail.AiProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of AiProfileDetailViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class AiProfileDetailViewModelKeyEntry {
    private AiProfileDetailViewModelKeyEntry() {
    }

    public static boolean provide() {
        return AiProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
