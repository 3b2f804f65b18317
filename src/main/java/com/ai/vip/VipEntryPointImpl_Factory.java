/*
 * Dagger factory that returns a new VipEntryPointImpl on every get, with no dependencies and no
 * caching.
 */
package com.ai.vip;

import dagger.internal.Factory;

public final class VipEntryPointImpl_Factory implements Factory<VipEntryPointImpl> {
  @Override
  public VipEntryPointImpl get() {
    return newInstance();
  }

  public static VipEntryPointImpl newInstance() {
    return new VipEntryPointImpl();
  }
}
