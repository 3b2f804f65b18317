/*
 * Dagger factory that returns a new VipRepositoryImpl on every get, with no dependencies and no
 * caching.
 */
package com.ai.vip;

import dagger.internal.Factory;

public final class VipRepositoryImpl_Factory implements Factory<VipRepositoryImpl> {
  @Override
  public VipRepositoryImpl get() {
    return newInstance();
  }

  public static VipRepositoryImpl newInstance() {
    return new VipRepositoryImpl();
  }
}
