/*
 * Fills three dependency fields of an AboutActivity. injectMembers hands the activity to
 * injectFields, which takes one value from each provider, casts it to the expected interface and
 * passes it to a static setter that writes that activity field directly. The setters can also be
 * called alone to set a single field.
 */
package com.privelor.about;

import com.ai.debug.api.IDebugEntryPoint;
import com.ai.login.api.ILoginSessionService;
import com.privelor.home.api.IAppConfigProvider;

import dagger.internal.Provider;
import dagger.MembersInjector;

/**
 * Injects the fields of {@link AboutActivity}.
 */
public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  public Provider appConfigProviderProvider;

  public Provider loginSessionServiceProvider;

  public Provider debugEntryPointProvider;

  /**
   * Fields are set in this order: app config, login session, then debug entry point. A provider
   * that returns an object of another type fails here with a ClassCastException.
   */
  public void injectFields(AboutActivity instance) {
    injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderProvider.get());
    injectLoginSessionService(instance, (ILoginSessionService) loginSessionServiceProvider.get());
    injectDebugEntryPoint(instance, (IDebugEntryPoint) debugEntryPointProvider.get());
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    final AboutActivity aboutActivity =
        (AboutActivity) instance;
    injectFields(aboutActivity);
  }
  public static void injectLoginSessionService(AboutActivity instance, ILoginSessionService loginSessionService) {
    instance.loginSessionService = loginSessionService;
  }

  public static void injectAppConfigProvider(AboutActivity instance, IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void injectDebugEntryPoint(AboutActivity instance, IDebugEntryPoint debugEntryPoint) {
    instance.debugEntryPoint = debugEntryPoint;
  }
}
