package unnamed;

import com.ai.bussiness.profile.settings.youth.YouthModeViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of YouthModeViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class YouthModeViewModelKeyEntry {
    private YouthModeViewModelKeyEntry() {
    }

    public static boolean provide() {
        return YouthModeViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
