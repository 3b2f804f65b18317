package unnamed;

import com.ai.bussiness.profile.settings.CoinRechargeFragment;

/**
 * Hilt's per-class injector of CoinRechargeFragment (CoinRechargeFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface CoinRechargeFragmentInjector {
    void inject(CoinRechargeFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default CoinRechargeFragment injectCoinRechargeFragment(CoinRechargeFragment instance) {
        inject(instance);
        return instance;
    }
}
