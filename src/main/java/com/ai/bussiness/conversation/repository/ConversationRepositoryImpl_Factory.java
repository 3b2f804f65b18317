/*
 * Dependency-free Dagger factory: get calls newInstance, and each call builds a separate
 * ConversationRepositoryImpl with the no-argument constructor.
 */
package com.ai.bussiness.conversation.repository;

import dagger.internal.Factory;

public final class ConversationRepositoryImpl_Factory implements Factory<ConversationRepositoryImpl> {
    @Override
    public ConversationRepositoryImpl get() {
        return newInstance();
    }

    public static ConversationRepositoryImpl newInstance() {
        return new ConversationRepositoryImpl();
    }
}
