/*
 * Sets the appConfigProvider field of a PhoneLoginFragment. injectMembers calls injectFragment,
 * which takes one value from the provider and passes it to the static setter.
 */
package com.ai.bussiness.login;

import com.privelor.home.api.IAppConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PhoneLoginFragment_MembersInjector implements MembersInjector<PhoneLoginFragment> {
  /**
   * Must be assigned before injectMembers runs. Its result is cast to IAppConfigProvider, so a
   * value of another type throws ClassCastException.
   */
  public Provider appConfigProviderSourceProvider;

  @Override
  public void injectMembers(PhoneLoginFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(PhoneLoginFragment instance) {
    injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderSourceProvider.get());
  }

  public static void injectAppConfigProvider(PhoneLoginFragment instance,
      IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }
}
