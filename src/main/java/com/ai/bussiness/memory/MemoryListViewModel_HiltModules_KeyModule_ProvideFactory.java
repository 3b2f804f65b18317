/*
 * Wraps the boolean from MemoryListKeyModule.provide() as a Factory; get() boxes that primitive
 * result into a Boolean.
 */
package com.ai.bussiness.memory;

import dagger.internal.Factory;
import unnamed.MemoryListKeyModule;

public final class MemoryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MemoryListKeyModule.provide();
  }
}
