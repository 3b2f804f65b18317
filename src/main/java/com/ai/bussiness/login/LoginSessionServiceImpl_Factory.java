/*
 * Supplies LoginSessionServiceImpl objects to Dagger; get delegates to newInstance, which calls
 * the no-argument constructor each time.
 */
package com.ai.bussiness.login;

import dagger.internal.Factory;

public final class LoginSessionServiceImpl_Factory implements Factory<LoginSessionServiceImpl> {
  @Override
  public LoginSessionServiceImpl get() {
    return newInstance();
  }

  public static LoginSessionServiceImpl newInstance() {
    return new LoginSessionServiceImpl();
  }
}
