/*
 * Builds CoinRechargeViewModel instances for dependency injection, each wired to a VipRepository.
 */
package com.ai.bussiness.profile.settings;

import com.ai.vip.api.VipRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoinRechargeViewModel_Factory implements Factory<CoinRechargeViewModel> {
    public Provider<VipRepository> repositoryProvider;

    @Override
    public CoinRechargeViewModel get() {
        // Every call pulls a VipRepository from repositoryProvider and builds a new view model
        // from it.
        return newInstance(this.repositoryProvider.get());
    }

    public static CoinRechargeViewModel newInstance(VipRepository vipRepository) {
        return new CoinRechargeViewModel(vipRepository);
    }
}
