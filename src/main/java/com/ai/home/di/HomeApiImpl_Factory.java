/*
 * Creates a new HomeApiImpl with its no-argument constructor on every get() call, keeping no
 * state.
 */
package com.ai.home.di;

import dagger.internal.Factory;

public final class HomeApiImpl_Factory implements Factory<HomeApiImpl> {
  @Override
  public HomeApiImpl get() {
    return newInstance();
  }

  public static HomeApiImpl newInstance() {
    return new HomeApiImpl();
  }
}
