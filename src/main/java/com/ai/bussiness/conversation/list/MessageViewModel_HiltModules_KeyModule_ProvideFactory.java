/*
 * Supplies a Boolean binding: get boxes the primitive returned by provideFlag, which only forwards
 * to MessageViewModelKeys.provide.
 */
package com.ai.bussiness.conversation.list;

import dagger.internal.Factory;
import unnamed.MessageViewModelKeys;

public final class MessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.valueOf(provideFlag());
    }

    public static boolean provideFlag() {
        return MessageViewModelKeys.provide();
    }
}
