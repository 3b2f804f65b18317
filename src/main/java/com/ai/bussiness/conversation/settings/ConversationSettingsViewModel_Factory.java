package com.ai.bussiness.conversation.settings;

import unnamed.InstanceFactory;
import unnamed.InstanceSource;

/**
 * Creates a ConversationSettingsViewModel from the repository that repositoryProvider returns at
 * the time get() is called.
 */
public final class ConversationSettingsViewModel_Factory implements InstanceFactory<ConversationSettingsViewModel> {
    public InstanceSource repositoryProvider;

    @Override
    public ConversationSettingsViewModel get() {
        return newInstance((ConversationSettingsRepository) this.repositoryProvider.get());
    }

    public static ConversationSettingsViewModel newInstance(ConversationSettingsRepository conversationSettingsRepository) {
        return new ConversationSettingsViewModel(conversationSettingsRepository);
    }
}
