/*
 * Returns a fresh HomeEntryPointImpl from each get() call through newInstance, which takes no
 * dependencies.
 */
package com.ai.home.di;

import dagger.internal.Factory;

public final class HomeEntryPointImpl_Factory implements Factory<HomeEntryPointImpl> {
  @Override
  public HomeEntryPointImpl get() {
    return newInstance();
  }

  public static HomeEntryPointImpl newInstance() {
    return new HomeEntryPointImpl();
  }
}
