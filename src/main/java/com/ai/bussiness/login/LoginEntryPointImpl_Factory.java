/*
 * Supplies LoginEntryPointImpl objects to Dagger; get delegates to newInstance, which calls the
 * no-argument constructor.
 */
package com.ai.bussiness.login;

import dagger.internal.Factory;

public final class LoginEntryPointImpl_Factory implements Factory<LoginEntryPointImpl> {
  @Override
  public LoginEntryPointImpl get() {
    return newInstance();
  }

  public static LoginEntryPointImpl newInstance() {
    return new LoginEntryPointImpl();
  }
}
