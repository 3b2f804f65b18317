/*
 * Supplies the boolean returned by AiProfileDetailKeyModule.provide. get boxes it into a Boolean
 * to meet Dagger's Factory interface.
 */
package com.ai.bussiness.aiprofile.detail;

import unnamed.AiProfileDetailKeyModule;
import dagger.internal.Factory;

public final class AiProfileDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AiProfileDetailKeyModule.provide();
  }
}
