/*
 * Sets seven HomeActivity fields through Dagger. injectMembers reads each public Provider in turn,
 * casts the value to its interface type and passes it to a matching static setter that assigns the
 * field directly. Fields are written in call order, from appConfigProvider to profileEntryPoint.
 * Every provider must be assigned beforehand; a null one fails at its get() call after the earlier
 * fields are already written.
 */
package com.ai.home;

import com.ai.profile.api.IProfileEntryPoint;
import com.privelor.home.api.IAppConfigProvider;
import com.privelor.home.api.IColdLaunchService;
import com.privelor.home.api.ILoginNavigator;
import com.privelor.home.api.ILoginStateProvider;
import com.privelor.privacy.api.IPrivacyService;
import com.privelor.privacy.api.IPrivacyStateHolder;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Raw Provider fields: values are cast only in injectMembers, so a provider supplying the wrong
   * type fails there with ClassCastException.
   */
  public Provider appConfigProviderProvider;

  public Provider loginNavigatorProvider;

  public Provider loginStateProviderProvider;

  public Provider coldLaunchServiceProvider;

  public Provider privacyServiceProvider;

  public Provider privacyStateHolderProvider;

  public Provider profileEntryPointProvider;

  @Override
  public void injectMembers(HomeActivity instance) {
    // A Provider can hand out a new or shared object on each get(), so repeating injection may
    // replace these fields with different instances.
    injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderProvider.get());
    injectLoginNavigator(instance, (ILoginNavigator) loginNavigatorProvider.get());
    injectLoginStateProvider(instance, (ILoginStateProvider) loginStateProviderProvider.get());
    injectColdLaunchService(instance, (IColdLaunchService) coldLaunchServiceProvider.get());
    injectPrivacyService(instance, (IPrivacyService) privacyServiceProvider.get());
    injectPrivacyStateHolder(instance, (IPrivacyStateHolder) privacyStateHolderProvider.get());
    injectProfileEntryPoint(instance, (IProfileEntryPoint) profileEntryPointProvider.get());
  }

  /**
   * The static setters write one field without touching any Provider, so a single dependency can
   * be set on its own.
   */
  public static void injectAppConfigProvider(HomeActivity instance,
      IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectLoginNavigator(HomeActivity instance, ILoginNavigator loginNavigator) {
    instance.loginNavigator = loginNavigator;
  }

  public static void injectLoginStateProvider(HomeActivity instance,
      ILoginStateProvider loginStateProvider) {
    instance.loginStateProvider = loginStateProvider;
  }

  public static void injectColdLaunchService(HomeActivity instance,
      IColdLaunchService coldLaunchService) {
    instance.coldLaunchService = coldLaunchService;
  }

  public static void injectPrivacyService(HomeActivity instance, IPrivacyService privacyService) {
    instance.privacyService = privacyService;
  }

  public static void injectPrivacyStateHolder(HomeActivity instance,
      IPrivacyStateHolder privacyStateHolder) {
    instance.privacyStateHolder = privacyStateHolder;
  }

  public static void injectProfileEntryPoint(HomeActivity instance,
      IProfileEntryPoint profileEntryPoint) {
    instance.profileEntryPoint = profileEntryPoint;
  }
}
