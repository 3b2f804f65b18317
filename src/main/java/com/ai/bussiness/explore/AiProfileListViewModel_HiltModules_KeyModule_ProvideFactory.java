/*
 * Exposes the boolean from AiProfileListKeyModule.provideFlag to Dagger; get boxes the static
 * result as a Boolean on each call.
 */
package com.ai.bussiness.explore;

import unnamed.AiProfileListKeyModule;
import dagger.internal.Factory;

public final class AiProfileListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static boolean provideFlag() {
    return AiProfileListKeyModule.provideFlag();
  }
}
