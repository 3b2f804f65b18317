/*
 * Builds a VipViewModel from the repository supplied by repositoryProvider, which must be set
 * before get is called. Each get creates a new view model from a fresh provider lookup.
 */
package com.ai.vip;

import com.ai.vip.api.VipRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VipViewModel_Factory implements Factory<VipViewModel> {
  public Provider repositoryProvider;

  @Override
  public VipViewModel get() {
    return newInstance((VipRepository) repositoryProvider.get());
  }

  public static VipViewModel newInstance(VipRepository repository) {
    return new VipViewModel(repository);
  }
}
