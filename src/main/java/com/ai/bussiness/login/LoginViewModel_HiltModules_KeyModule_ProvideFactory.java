/*
 * Exposes the boolean from LoginViewModelKeyModule.provideFlag to Dagger; get boxes the static
 * result as a Boolean on each call.
 */
package com.ai.bussiness.login;

import dagger.internal.Factory;
import unnamed.LoginViewModelKeyModule;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static boolean provideFlag() {
    return LoginViewModelKeyModule.provideFlag();
  }
}
