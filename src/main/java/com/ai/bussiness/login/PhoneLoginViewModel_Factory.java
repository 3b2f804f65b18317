package com.ai.bussiness.login;

import com.ai.bussiness.login.baselib.LoginNetworkRepository;
import com.ai.profile.api.IUserSessionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PhoneLoginViewModel for Dagger: get pulls a LoginNetworkRepository and an
 * IUserSessionService from their providers and passes both, in that order, to the constructor
 * through newInstance.
 */
public final class PhoneLoginViewModel_Factory implements Factory<PhoneLoginViewModel> {
  public Provider repositoryProvider;

  public Provider serviceProvider;

  @Override
  public PhoneLoginViewModel get() {
    // Arguments are evaluated left to right, so the repository provider is called before the
    // service provider, once each per call.
    return newInstance((LoginNetworkRepository) repositoryProvider.get(), (IUserSessionService) serviceProvider.get());
  }

  public static PhoneLoginViewModel newInstance(LoginNetworkRepository repository,
      IUserSessionService service) {
    return new PhoneLoginViewModel(repository, service);
  }
}
