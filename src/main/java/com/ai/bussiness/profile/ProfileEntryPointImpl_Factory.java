/*
 * Returns a new ProfileEntryPointImpl on each get() call, built without dependencies through the
 * static newInstance().
 */
package com.ai.bussiness.profile;

import dagger.internal.Factory;

public final class ProfileEntryPointImpl_Factory implements Factory<ProfileEntryPointImpl> {
  @Override
  public ProfileEntryPointImpl get() {
    return newInstance();
  }

  public static ProfileEntryPointImpl newInstance() {
    return new ProfileEntryPointImpl();
  }
}
