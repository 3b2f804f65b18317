/*
 * Exposes the boolean key for ChatBackgroundPickerViewModel as a Factory; get boxes the value that
 * ChatBackgroundPickerViewModelKeyModule.provide returns.
 */
package com.ai.bussiness.conversation.background;

import unnamed.ChatBackgroundPickerViewModelKeyModule;
import dagger.internal.Factory;

public final class ChatBackgroundPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ChatBackgroundPickerViewModelKeyModule.provide();
  }
}
