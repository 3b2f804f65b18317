/*
 * Builds a LoginViewModel for Dagger: get takes an IUserSessionService from serviceProvider and
 * passes it to the constructor through newInstance.
 */
package com.ai.bussiness.login;

import com.ai.profile.api.IUserSessionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  public Provider serviceProvider;

  @Override
  public LoginViewModel get() {
    // The provider is asked on every call, so whether view models share a service depends on its
    // scope.
    return newInstance((IUserSessionService) serviceProvider.get());
  }

  public static LoginViewModel newInstance(IUserSessionService service) {
    return new LoginViewModel(service);
  }
}
