/*
 * Sets DebugInfoFragment's loginSessionService field through Dagger. injectMembers reads
 * loginSessionServiceProvider, casts the value to ILoginSessionService and passes it to the static
 * setter, which assigns the field directly.
 */
package com.ai.debug.info;

import com.ai.login.api.ILoginSessionService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DebugInfoFragment_MembersInjector implements MembersInjector<DebugInfoFragment> {
  /**
   * Never assigned here, so it must be set before injectMembers or the get() call dereferences
   * null.
   */
  public Provider loginSessionServiceProvider;

  @Override
  public void injectMembers(DebugInfoFragment instance) {
    injectLoginSessionService(instance, (ILoginSessionService) loginSessionServiceProvider.get());
  }

  public static void injectLoginSessionService(DebugInfoFragment instance,
      ILoginSessionService loginSessionService) {
    instance.loginSessionService = loginSessionService;
  }
}
