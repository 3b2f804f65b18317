/*
 * Supplies ChatRepositoryImpl objects to Dagger; get delegates to newInstance, which calls the
 * no-argument constructor each time.
 */
package com.ai.bussiness.database.repository;

import dagger.internal.Factory;

public final class ChatRepositoryImpl_Factory implements Factory<ChatRepositoryImpl> {
  @Override
  public ChatRepositoryImpl get() {
    return newInstance();
  }

  public static ChatRepositoryImpl newInstance() {
    return new ChatRepositoryImpl();
  }
}
