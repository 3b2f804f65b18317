package unnamed;

import com.ai.bussiness.profile.settings.CoinRechargeViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of CoinRechargeViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class CoinRechargeViewModelKeyEntry {
    private CoinRechargeViewModelKeyEntry() {
    }

    public static boolean provide() {
        return CoinRechargeViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
