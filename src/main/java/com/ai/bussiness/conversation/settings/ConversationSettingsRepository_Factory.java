package com.ai.bussiness.conversation.settings;

import unnamed.InstanceFactory;

/**
 * Needs no inputs; each get() builds a new ConversationSettingsRepository rather than reusing one.
 */
public final class ConversationSettingsRepository_Factory implements InstanceFactory<ConversationSettingsRepository> {
    @Override
    public ConversationSettingsRepository get() {
        return newInstance();
    }

    public static ConversationSettingsRepository newInstance() {
        return new ConversationSettingsRepository();
    }
}
