/*
 * Builds MessageViewModel for Dagger: get takes a ChatRepository from repositoryProvider and
 * passes it to newInstance, which calls the constructor and can also be called directly.
 */
package com.ai.bussiness.conversation.list;

import com.ai.bussiness.database.repository.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
    public Provider repositoryProvider;

    @Override
    public MessageViewModel get() {
        return newInstance((ChatRepository) this.repositoryProvider.get());
    }

    public static MessageViewModel newInstance(ChatRepository repository) {
        return new MessageViewModel(repository);
    }
}
