package com.ai.bussiness.conversation.list;

import com.ai.bussiness.database.repository.ChatRepository;

import unnamed.InstanceFactory;
import unnamed.InstanceSource;

/**
 * Builds a MessageViewModel around the ChatRepository fetched from repositoryProvider on every
 * get() call.
 */
public final class MessageViewModel_Factory implements InstanceFactory<MessageViewModel> {
    public InstanceSource repositoryProvider;

    @Override
    public MessageViewModel get() {
        return newInstance((ChatRepository) this.repositoryProvider.get());
    }

    public static MessageViewModel newInstance(ChatRepository repository) {
        return new MessageViewModel(repository);
    }
}
