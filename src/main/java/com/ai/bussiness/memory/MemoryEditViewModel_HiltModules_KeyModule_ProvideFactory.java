/*
 * Wraps the boolean from MemoryEditKeyModule.provide() as a Factory; get() boxes that primitive
 * result into a Boolean.
 */
package com.ai.bussiness.memory;

import dagger.internal.Factory;
import unnamed.MemoryEditKeyModule;

public final class MemoryEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MemoryEditKeyModule.provide();
  }
}
