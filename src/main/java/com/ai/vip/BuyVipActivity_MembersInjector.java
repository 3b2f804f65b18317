/*
 * Fills the three service fields of a BuyVipActivity from Dagger providers. injectMembers
 * delegates to injectFields, which takes one value from each provider and hands it to a static
 * setter that writes the activity field directly. All three provider fields must be assigned
 * before any injection call.
 */
package com.ai.vip;

import com.ai.profile.api.IUserSessionService;
import com.privelor.about.IAboutApi;
import com.privelor.home.api.IAppConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BuyVipActivity_MembersInjector implements MembersInjector<BuyVipActivity> {
  /**
   * Raw provider whose get result is cast to IAboutApi in injectFields, so it must yield that type
   * or the cast throws ClassCastException.
   */
  public Provider aboutApiProvider;

  public Provider appConfigProviderProvider;

  public Provider userSessionServiceProvider;

  @Override
  public void injectMembers(BuyVipActivity instance) {
    injectFields(instance);
  }

  public static void injectAboutApi(BuyVipActivity instance, IAboutApi aboutApi) {
    instance.aboutApi = aboutApi;
  }

  public static void injectAppConfigProvider(BuyVipActivity instance,
      IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectUserSessionService(BuyVipActivity instance,
      IUserSessionService userSessionService) {
    instance.userSessionService = userSessionService;
  }

  /**
   * Fields are set in a fixed order: about API, then app config, then user session. A null
   * provider throws NullPointerException at its own step, and the fields set before it stay set.
   */
  public void injectFields(BuyVipActivity instance) {
    injectAboutApi(instance, (IAboutApi) aboutApiProvider.get());
    injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderProvider.get());
    injectUserSessionService(instance, (IUserSessionService) userSessionServiceProvider.get());
  }
}
