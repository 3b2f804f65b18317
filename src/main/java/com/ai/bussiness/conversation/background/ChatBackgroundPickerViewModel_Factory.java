/*
 * Builds a ChatBackgroundPickerViewModel for Dagger: get casts the value of the raw repository
 * Provider to ChatBackgroundRepository and passes it to the constructor, giving a new view model
 * on each call.
 */
package com.ai.bussiness.conversation.background;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBackgroundPickerViewModel_Factory implements Factory<ChatBackgroundPickerViewModel> {
  public Provider repositoryProvider;

  @Override
  public ChatBackgroundPickerViewModel get() {
    return newInstance((ChatBackgroundRepository) repositoryProvider.get());
  }

  public static ChatBackgroundPickerViewModel newInstance(ChatBackgroundRepository repository) {
    return new ChatBackgroundPickerViewModel(repository);
  }
}
