package com.privelor.about;

import com.ai.debug.api.IDebugEntryPoint;
import com.ai.login.api.ILoginSessionService;
import com.privelor.home.api.IAppConfigProvider;

import unnamed.DependencyProvider;
import unnamed.InstanceInjector;

/**
 * Injects the fields of {@link AboutActivity}.
 */
public final class AboutActivity_MembersInjector implements InstanceInjector<AboutActivity> {
  public DependencyProvider appConfigProviderProvider;

  public DependencyProvider loginSessionServiceProvider;

  public DependencyProvider debugEntryPointProvider;

  /**
   * Reads each provider in field order and sets the field right away. If a provider is unset, this
   * throws and any field after it stays unset.
   */
  public void injectFields(AboutActivity instance) {
    setAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderProvider.get());
    setLoginSessionService(instance, (ILoginSessionService) loginSessionServiceProvider.get());
    setDebugEntryPoint(instance, (IDebugEntryPoint) debugEntryPointProvider.get());
  }

  @Override
  public void injectMembers(Object instance) {
    final AboutActivity aboutActivity =
        (AboutActivity) instance;
    injectFields(aboutActivity);
  }
  public static void setLoginSessionService(AboutActivity instance, ILoginSessionService loginSessionService) {
    instance.loginSessionService = loginSessionService;
  }

  public static void setAppConfigProvider(AboutActivity instance, IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void setDebugEntryPoint(AboutActivity instance, IDebugEntryPoint debugEntryPoint) {
    instance.debugEntryPoint = debugEntryPoint;
  }
}
