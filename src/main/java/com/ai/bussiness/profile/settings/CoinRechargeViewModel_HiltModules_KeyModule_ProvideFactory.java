package com.ai.bussiness.profile.settings;

import unnamed.CoinRechargeViewModelKeyModule;
import dagger.internal.Factory;

/**
 * Exposes CoinRechargeViewModelKeyModule's boolean through Factory by boxing it on each
 * get.
 */
public final class CoinRechargeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    public static boolean provide() {
        return CoinRechargeViewModelKeyModule.provide();
    }
}
