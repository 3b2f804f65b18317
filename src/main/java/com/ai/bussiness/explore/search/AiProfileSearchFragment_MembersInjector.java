/*
 * Sets the userSessionService field of an AiProfileSearchFragment. injectMembers calls
 * injectFragment, which takes one value from the provider and passes it to the static setter.
 */
package com.ai.bussiness.explore.search;

import com.ai.profile.api.IUserSessionService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AiProfileSearchFragment_MembersInjector implements MembersInjector<AiProfileSearchFragment> {
  /**
   * Must be assigned before injectMembers runs. Its result is cast to IUserSessionService, so a
   * value of another type throws ClassCastException.
   */
  public Provider userSessionServiceProvider;

  @Override
  public void injectMembers(AiProfileSearchFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(AiProfileSearchFragment instance) {
    injectUserSessionService(instance, (IUserSessionService) userSessionServiceProvider.get());
  }

  public static void injectUserSessionService(AiProfileSearchFragment instance,
      IUserSessionService userSessionService) {
    instance.userSessionService = userSessionService;
  }
}
