/*
 * Exposes the boolean key for ConversationViewModel as a Factory; get boxes the value that
 * ConversationViewModelKeyModule.provide returns.
 */
package com.ai.bussiness.conversation;

import unnamed.ConversationViewModelKeyModule;
import dagger.internal.Factory;

public final class ConversationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ConversationViewModelKeyModule.provide();
  }
}
