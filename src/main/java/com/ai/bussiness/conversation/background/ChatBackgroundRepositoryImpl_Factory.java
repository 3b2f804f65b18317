/*
 * Supplies ChatBackgroundRepositoryImpl to Dagger; get and newInstance both build a new instance
 * with the no-argument constructor on every call.
 */
package com.ai.bussiness.conversation.background;

import dagger.internal.Factory;

public final class ChatBackgroundRepositoryImpl_Factory implements Factory<ChatBackgroundRepositoryImpl> {
  @Override
  public ChatBackgroundRepositoryImpl get() {
    return newInstance();
  }

  public static ChatBackgroundRepositoryImpl newInstance() {
    return new ChatBackgroundRepositoryImpl();
  }
}
