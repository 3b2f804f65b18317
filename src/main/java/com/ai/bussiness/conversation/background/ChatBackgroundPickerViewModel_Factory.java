package com.ai.bussiness.conversation.background;

import unnamed.Factory;
import unnamed.Provider;

public final class ChatBackgroundPickerViewModel_Factory implements Factory<ChatBackgroundPickerViewModel> {
  public Provider repositoryProvider;

  /**
   * Builds a new view model on each call with whatever repository the provider returns at that
   * moment.
   */
  @Override
  public ChatBackgroundPickerViewModel get() {
    return newInstance((ChatBackgroundRepository) repositoryProvider.get());
  }

  public static ChatBackgroundPickerViewModel newInstance(ChatBackgroundRepository repository) {
    return new ChatBackgroundPickerViewModel(repository);
  }
}
