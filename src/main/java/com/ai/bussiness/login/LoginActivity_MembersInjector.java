/*
 * Fills two fields of a LoginActivity. injectMembers calls injectFields, which pulls one value
 * from each provider in turn, app config first and then debug entry point, and assigns it through
 * the matching static setter.
 */
package com.ai.bussiness.login;

import com.ai.debug.api.IDebugEntryPoint;
import com.privelor.home.api.IAppConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Must be assigned before injectMembers runs. Its result is cast to IAppConfigProvider, so a
   * value of another type throws ClassCastException.
   */
  public Provider appConfigProviderSourceProvider;

  /**
   * Must be assigned before injectMembers runs. Its result is cast to IDebugEntryPoint, and is
   * read only after the app config value has been assigned.
   */
  public Provider debugEntryPointSourceProvider;

  @Override
  public void injectMembers(LoginActivity instance) {
    injectFields(instance);
  }

  public void injectFields(LoginActivity instance) {
    injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderSourceProvider.get());
    injectDebugEntryPoint(instance, (IDebugEntryPoint) debugEntryPointSourceProvider.get());
  }

  public static void injectAppConfigProvider(LoginActivity instance,
      IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectDebugEntryPoint(LoginActivity instance,
      IDebugEntryPoint debugEntryPoint) {
    instance.debugEntryPoint = debugEntryPoint;
  }
}
