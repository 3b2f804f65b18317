/*
 * Supplies LoginNavigatorImpl objects to Dagger; get delegates to newInstance, which calls the
 * no-argument constructor.
 */
package com.ai.bussiness.login;

import dagger.internal.Factory;

public final class LoginNavigatorImpl_Factory implements Factory<LoginNavigatorImpl> {
  @Override
  public LoginNavigatorImpl get() {
    return newInstance();
  }

  public static LoginNavigatorImpl newInstance() {
    return new LoginNavigatorImpl();
  }
}
