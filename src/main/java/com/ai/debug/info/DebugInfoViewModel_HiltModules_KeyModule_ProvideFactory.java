/*
 * Supplies a Boolean from DebugInfoModule.isEnabled(). get() boxes the primitive that provide()
 * returns and asks again on every call, with no caching.
 */
package com.ai.debug.info;

import unnamed.DebugInfoModule;
import dagger.internal.Factory;

public final class DebugInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DebugInfoModule.isEnabled();
  }
}
