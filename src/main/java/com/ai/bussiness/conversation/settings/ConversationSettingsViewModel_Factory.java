/*
 * Builds ConversationSettingsViewModel for Dagger: get takes a ConversationSettingsRepository from
 * repositoryProvider and passes it to newInstance, which calls the constructor. Callers that
 * already hold a repository can call newInstance directly.
 */
package com.ai.bussiness.conversation.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConversationSettingsViewModel_Factory implements Factory<ConversationSettingsViewModel> {
    public Provider repositoryProvider;

    @Override
    public ConversationSettingsViewModel get() {
        return newInstance((ConversationSettingsRepository) this.repositoryProvider.get());
    }

    public static ConversationSettingsViewModel newInstance(ConversationSettingsRepository conversationSettingsRepository) {
        return new ConversationSettingsViewModel(conversationSettingsRepository);
    }
}
