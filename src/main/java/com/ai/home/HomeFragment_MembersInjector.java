package com.ai.home;

import com.ai.aiprofile.api.IAiProfileEntryPoint;
import com.ai.profile.api.IUserSessionService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets HomeFragment's aiProfileEntryPoint and then userSessionService. injectMembers takes each
 * value from its Provider, casts it to the interface type and passes it to a static setter that
 * assigns the field.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Both provider fields must be assigned before injectMembers; if the second is null, the first
   * field has already been written when get() fails.
   */
  public Provider aiProfileEntryPointProvider;

  public Provider userSessionServiceProvider;

  @Override
  public void injectMembers(HomeFragment instance) {
    injectAiProfileEntryPoint(instance, (IAiProfileEntryPoint) aiProfileEntryPointProvider.get());
    injectUserSessionService(instance, (IUserSessionService) userSessionServiceProvider.get());
  }

  public static void injectAiProfileEntryPoint(HomeFragment instance,
      IAiProfileEntryPoint aiProfileEntryPoint) {
    instance.aiProfileEntryPoint = aiProfileEntryPoint;
  }

  public static void injectUserSessionService(HomeFragment instance,
      IUserSessionService userSessionService) {
    instance.userSessionService = userSessionService;
  }
}
