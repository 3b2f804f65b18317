/*
 * Dagger factory for DebugInfoViewModel. get() reads an IUserAccountInfoProvider from the provider
 * field and passes it to newInstance, which calls the constructor, so each get() yields a new
 * ViewModel.
 */
package com.ai.debug.info;

import com.ai.profile.api.IUserAccountInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugInfoViewModel_Factory implements Factory<DebugInfoViewModel> {
  /**
   * Must be assigned before get(); its raw value is cast to IUserAccountInfoProvider when used.
   */
  public Provider userAccountInfoProviderProvider;

  @Override
  public DebugInfoViewModel get() {
    return newInstance((IUserAccountInfoProvider) userAccountInfoProviderProvider.get());
  }

  public static DebugInfoViewModel newInstance(IUserAccountInfoProvider userAccountInfoProvider) {
    return new DebugInfoViewModel(userAccountInfoProvider);
  }
}
