/*
 * Supplies the boolean returned by AiProfileEditorKeyModule.provide. get boxes it into a Boolean
 * to satisfy Dagger's Factory interface.
 */
package com.ai.bussiness.aiprofile.editor;

import unnamed.AiProfileEditorKeyModule;
import dagger.internal.Factory;

public final class AiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return AiProfileEditorKeyModule.provide();
  }
}
