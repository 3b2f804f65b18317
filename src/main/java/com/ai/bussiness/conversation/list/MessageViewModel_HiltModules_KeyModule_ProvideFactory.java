package com.ai.bussiness.conversation.list;

import unnamed.InstanceFactory;
import unnamed.MessageViewModelKeys;

public final class MessageViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceFactory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provideFlag());
    }

    /**
     * Returns the primitive result of MessageViewModelKeys.provide(); get() boxes it.
     */
    public static boolean provideFlag() {
        return MessageViewModelKeys.provide();
    }
}
