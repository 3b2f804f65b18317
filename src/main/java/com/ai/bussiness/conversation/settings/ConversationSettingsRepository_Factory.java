/*
 * Dagger factory with no inputs: get forwards to newInstance, and each call returns a newly
 * constructed ConversationSettingsRepository.
 */
package com.ai.bussiness.conversation.settings;

import dagger.internal.Factory;

public final class ConversationSettingsRepository_Factory implements Factory<ConversationSettingsRepository> {
    @Override
    public ConversationSettingsRepository get() {
        return newInstance();
    }

    public static ConversationSettingsRepository newInstance() {
        return new ConversationSettingsRepository();
    }
}
