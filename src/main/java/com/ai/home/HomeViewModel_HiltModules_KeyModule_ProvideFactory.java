/*
 * Supplies a Boolean from HomeViewModelModule.isEnabled(); get() boxes the primitive from
 * provide() and asks again on every call.
 */
package com.ai.home;

import dagger.internal.Factory;
import unnamed.HomeViewModelModule;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return HomeViewModelModule.isEnabled();
  }
}
