/*
 * Supplies the boolean returned by AiProfileTagPickerKeyModule.provide. get boxes that value into
 * a Boolean as Dagger's Factory interface requires.
 */
package com.ai.bussiness.aiprofile.editor;

import unnamed.AiProfileTagPickerKeyModule;
import dagger.internal.Factory;

public final class AiProfileTagPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AiProfileTagPickerKeyModule.provide();
  }
}
