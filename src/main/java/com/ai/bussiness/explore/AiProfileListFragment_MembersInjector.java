/*
 * Sets the conversationEntryPoint field of an AiProfileListFragment. injectMembers goes through
 * injectFragment, which pulls one value from the provider and hands it to the static setter.
 */
package com.ai.bussiness.explore;

import com.ai.conversation.api.IConversationEntryPoint;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AiProfileListFragment_MembersInjector implements MembersInjector<AiProfileListFragment> {
  /**
   * Must be assigned before injectMembers runs. Its result is cast to IConversationEntryPoint, so
   * a value of another type throws ClassCastException.
   */
  public Provider conversationEntryPointProvider;

  @Override
  public void injectMembers(AiProfileListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(AiProfileListFragment instance) {
    injectConversationEntryPoint(instance, (IConversationEntryPoint) conversationEntryPointProvider.get());
  }

  public static void injectConversationEntryPoint(AiProfileListFragment instance,
      IConversationEntryPoint conversationEntryPoint) {
    instance.conversationEntryPoint = conversationEntryPoint;
  }
}
