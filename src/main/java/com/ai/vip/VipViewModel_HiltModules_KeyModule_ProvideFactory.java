/*
 * Supplies a Boolean by delegating each get to KeyModule.provide; the primitive result is
 * autoboxed on return.
 */
package com.ai.vip;

import dagger.internal.Factory;
import unnamed.KeyModule;

public final class VipViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return KeyModule.provide();
  }
}
