package com.ai.bussiness.profile.settings;

import unnamed.CoinRechargeViewModelKeyModule;
import unnamed.InstanceFactory;

/**
 * Exposes CoinRechargeViewModelKeyModule's boolean through InstanceFactory by boxing it on each
 * get.
 */
public final class CoinRechargeViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceFactory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return CoinRechargeViewModelKeyModule.provide();
    }
}
