/*
 * Returns a new MemoryEntryPointImpl on each get() call, built without dependencies through the
 * static newInstance().
 */
package com.ai.bussiness.memory;

import dagger.internal.Factory;

public final class MemoryEntryPointImpl_Factory implements Factory<MemoryEntryPointImpl> {
  @Override
  public MemoryEntryPointImpl get() {
    return newInstance();
  }

  public static MemoryEntryPointImpl newInstance() {
    return new MemoryEntryPointImpl();
  }
}
