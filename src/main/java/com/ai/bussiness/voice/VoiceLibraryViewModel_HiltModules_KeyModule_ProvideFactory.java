/*
 * Exposes the voice library ViewModel key module's boolean as a Factory. get() boxes what
 * provide() reads from VoiceLibraryViewModelKeyModule.
 */
package com.ai.bussiness.voice;

import dagger.internal.Factory;
import unnamed.VoiceLibraryViewModelKeyModule;

public final class VoiceLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return VoiceLibraryViewModelKeyModule.provide();
  }
}
