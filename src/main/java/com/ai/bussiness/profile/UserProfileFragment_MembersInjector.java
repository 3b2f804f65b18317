/*
 * Fills the four dependency fields of a UserProfileFragment. injectMembers hands off to injectAll,
 * which takes one value from each provider field and writes it through that field's static setter.
 * The static setters can also be called on their own to set a single field without going through
 * the providers.
 */
package com.ai.bussiness.profile;

import com.ai.debug.api.IDebugEntryPoint;
import com.ai.vip.api.IVipEntryPoint;
import com.privelor.about.IAboutApi;
import com.privelor.home.api.IAppConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  public Provider<IAppConfigProvider> appConfigProviderProvider;

  public Provider<IAboutApi> aboutApiProvider;

  public Provider<IVipEntryPoint> vipEntryPointProvider;

  public Provider<IDebugEntryPoint> debugEntryPointProvider;

  /**
   * Calls get() on each provider once per run, in a fixed order: app config, about API, VIP entry
   * point, then debug entry point. Running it again fetches from every provider again.
   */
  public void injectAll(UserProfileFragment instance) {
    injectAppConfigProvider(instance, appConfigProviderProvider.get());
    injectAboutApi(instance, aboutApiProvider.get());
    injectVipEntryPoint(instance, vipEntryPointProvider.get());
    injectDebugEntryPoint(instance, debugEntryPointProvider.get());
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    injectAll(instance);
  }

  public static void injectAppConfigProvider(UserProfileFragment instance,
      IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectAboutApi(UserProfileFragment instance, IAboutApi aboutApi) {
    instance.aboutApi = aboutApi;
  }

  public static void injectVipEntryPoint(UserProfileFragment instance,
      IVipEntryPoint vipEntryPoint) {
    instance.vipEntryPoint = vipEntryPoint;
  }

  public static void injectDebugEntryPoint(UserProfileFragment instance,
      IDebugEntryPoint debugEntryPoint) {
    instance.debugEntryPoint = debugEntryPoint;
  }
}
