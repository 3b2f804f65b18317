/*
 * Creates a ConversationViewModel from four repositories. get reads each of four raw Providers,
 * casts the results, and passes them to newInstance, which calls the constructor with the chat,
 * conversation, settings and voice library repositories in that order. Every get yields a new view
 * model.
 */
package com.ai.bussiness.conversation;

import com.ai.bussiness.conversation.repository.ConversationRepository;
import com.ai.bussiness.conversation.settings.ConversationSettingsRepository;
import com.ai.bussiness.database.repository.ChatRepository;
import com.ai.bussiness.voice.VoiceLibraryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel> {
  public Provider chatRepositoryProvider;

  public Provider conversationRepositoryProvider;

  public Provider settingsRepositoryProvider;

  public Provider voiceLibraryRepositoryProvider;

  @Override
  public ConversationViewModel get() {
    // The argument order must match the constructor's parameter order. Each cast fails with
    // ClassCastException if its Provider holds another type.
    return newInstance((ChatRepository) chatRepositoryProvider.get(), (ConversationRepository) conversationRepositoryProvider.get(), (ConversationSettingsRepository) settingsRepositoryProvider.get(), (VoiceLibraryRepository) voiceLibraryRepositoryProvider.get());
  }

  public static ConversationViewModel newInstance(ChatRepository chatRepository,
      ConversationRepository conversationRepository,
      ConversationSettingsRepository settingsRepository,
      VoiceLibraryRepository voiceLibraryRepository) {
    return new ConversationViewModel(chatRepository, conversationRepository, settingsRepository, voiceLibraryRepository);
  }
}
