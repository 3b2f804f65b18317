/*
 * Dagger factory for DebugEntryPointImpl: get() delegates to newInstance(), which calls the
 * no-argument constructor, so each call yields a new object.
 */
package com.ai.debug;

import dagger.internal.Factory;

public final class DebugEntryPointImpl_Factory implements Factory<DebugEntryPointImpl> {
  @Override
  public DebugEntryPointImpl get() {
    return newInstance();
  }

  public static DebugEntryPointImpl newInstance() {
    return new DebugEntryPointImpl();
  }
}
