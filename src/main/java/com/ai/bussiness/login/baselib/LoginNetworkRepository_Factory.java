/*
 * Creates a new LoginNetworkRepository on each get() call by delegating to the static
 * newInstance(), which needs no dependencies.
 */
package com.ai.bussiness.login.baselib;

import dagger.internal.Factory;

public final class LoginNetworkRepository_Factory implements Factory<LoginNetworkRepository> {
  @Override
  public LoginNetworkRepository get() {
    return newInstance();
  }

  public static LoginNetworkRepository newInstance() {
    return new LoginNetworkRepository();
  }
}
