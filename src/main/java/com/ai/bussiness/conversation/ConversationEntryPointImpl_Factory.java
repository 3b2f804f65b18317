/*
 * Builds ConversationEntryPointImpl by taking a user session service and a conversation repository
 * from two Providers and passing them, in that order, to its constructor; every get call creates a
 * fresh instance.
 */
package com.ai.bussiness.conversation;

import com.ai.bussiness.conversation.repository.ConversationRepository;
import com.ai.profile.api.IUserSessionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConversationEntryPointImpl_Factory implements Factory<ConversationEntryPointImpl> {
  public Provider serviceProvider;

  public Provider repositoryProvider;

  @Override
  public ConversationEntryPointImpl get() {
    return newInstance((IUserSessionService) serviceProvider.get(), (ConversationRepository) repositoryProvider.get());
  }

  public static ConversationEntryPointImpl newInstance(IUserSessionService service,
      ConversationRepository repository) {
    return new ConversationEntryPointImpl(service, repository);
  }
}
