package unnamed;

import com.ai.vip.VipViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of VipViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class VipViewModelKeyEntry {
    private VipViewModelKeyEntry() {
    }

    public static boolean provide() {
        return VipViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
