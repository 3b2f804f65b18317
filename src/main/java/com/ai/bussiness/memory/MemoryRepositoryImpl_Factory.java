/*
 * Returns a new MemoryRepositoryImpl on each get() call, built without dependencies through the
 * static newInstance().
 */
package com.ai.bussiness.memory;

import dagger.internal.Factory;

public final class MemoryRepositoryImpl_Factory implements Factory<MemoryRepositoryImpl> {
  @Override
  public MemoryRepositoryImpl get() {
    return newInstance();
  }

  public static MemoryRepositoryImpl newInstance() {
    return new MemoryRepositoryImpl();
  }
}
