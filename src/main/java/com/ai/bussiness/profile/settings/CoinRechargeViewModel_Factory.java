package com.ai.bussiness.profile.settings;

import com.ai.vip.api.VipRepository;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

/**
 * Each get pulls a VipRepository from repositoryProvider, which must be set first, and builds a
 * new CoinRechargeViewModel.
 */
public final class CoinRechargeViewModel_Factory implements InstanceFactory<CoinRechargeViewModel> {
    public InstanceProvider<VipRepository> repositoryProvider;

    @Override
    public CoinRechargeViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static CoinRechargeViewModel newInstance(VipRepository vipRepository) {
        return new CoinRechargeViewModel(vipRepository);
    }
}
