/*
 * Creates a new PrivacyStateHolderImpl on every get(); no instance is cached or shared here.
 */
package com.privelor.privacy;

import dagger.internal.Factory;

public final class PrivacyStateHolderImpl_Factory implements Factory<PrivacyStateHolderImpl> {
  @Override
  public PrivacyStateHolderImpl get() {
    return newInstance();
  }

  public static PrivacyStateHolderImpl newInstance() {
    return new PrivacyStateHolderImpl();
  }
}
