/*
 * Builds an AiProfileEntryPointImpl for Dagger. get reads the session service from its provider on
 * each call and passes it to newInstance, which calls the constructor.
 */
package com.ai.bussiness.aiprofile;

import com.ai.profile.api.IUserSessionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiProfileEntryPointImpl_Factory implements Factory<AiProfileEntryPointImpl> {
  public Provider<IUserSessionService> serviceProvider;

  @Override
  public AiProfileEntryPointImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static AiProfileEntryPointImpl newInstance(IUserSessionService service) {
    return new AiProfileEntryPointImpl(service);
  }
}
