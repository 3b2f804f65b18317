package com.ai.bussiness.conversation.repository;

import unnamed.InstanceFactory;

public final class ConversationRepositoryImpl_Factory implements InstanceFactory<ConversationRepositoryImpl> {
    @Override
    public ConversationRepositoryImpl get() {
        return newInstance();
    }

    /**
     * Takes no arguments, so every call yields a separate ConversationRepositoryImpl with no
     * shared state.
     */
    public static ConversationRepositoryImpl newInstance() {
        return new ConversationRepositoryImpl();
    }
}
