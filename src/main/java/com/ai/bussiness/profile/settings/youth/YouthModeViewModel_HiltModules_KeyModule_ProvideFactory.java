/*
 * Exposes the youth-mode ViewModel key module's boolean as a Factory. get() boxes the value that
 * provide() reads from YouthModeViewModelKeyModule.
 */
package com.ai.bussiness.profile.settings.youth;

import dagger.internal.Factory;
import unnamed.YouthModeViewModelKeyModule;

public final class YouthModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return YouthModeViewModelKeyModule.provide();
  }
}
