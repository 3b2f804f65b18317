/*
 * Supplies LoginStateProviderImpl objects to Dagger; get delegates to newInstance, which calls the
 * no-argument constructor each time.
 */
package com.ai.bussiness.login;

import dagger.internal.Factory;

public final class LoginStateProviderImpl_Factory implements Factory<LoginStateProviderImpl> {
  @Override
  public LoginStateProviderImpl get() {
    return newInstance();
  }

  public static LoginStateProviderImpl newInstance() {
    return new LoginStateProviderImpl();
  }
}
