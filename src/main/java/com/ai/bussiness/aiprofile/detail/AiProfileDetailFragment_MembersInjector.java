/*
 * Sets the two entry-point fields of an AiProfileDetailFragment. injectMembers reads one value
 * from each provider and hands it to a static setter, which assigns the matching field directly.
 */
package com.ai.bussiness.aiprofile.detail;

import com.ai.conversation.api.IConversationEntryPoint;
import com.ai.memory.api.IMemoryEntryPoint;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AiProfileDetailFragment_MembersInjector implements MembersInjector<AiProfileDetailFragment> {
  public Provider<IMemoryEntryPoint> memoryEntryPointProvider;

  public Provider<IConversationEntryPoint> conversationEntryPointProvider;

  @Override
  public void injectMembers(AiProfileDetailFragment instance) {
    // The memory entry point is set before the conversation entry point. Each provider is asked
    // once per call, so every fragment injected gets whatever its provider returns at that moment.
    injectMemoryEntryPoint(instance, memoryEntryPointProvider.get());
    injectConversationEntryPoint(instance, conversationEntryPointProvider.get());
  }

  /**
   * Assigns the field without a provider, so a caller holding a ready instance can set it
   * directly.
   */
  public static void injectMemoryEntryPoint(AiProfileDetailFragment instance,
      IMemoryEntryPoint memoryEntryPoint) {
    instance.memoryEntryPoint = memoryEntryPoint;
  }

  public static void injectConversationEntryPoint(AiProfileDetailFragment instance,
      IConversationEntryPoint conversationEntryPoint) {
    instance.conversationEntryPoint = conversationEntryPoint;
  }
}
