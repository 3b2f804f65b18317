package com.privelor.privacy;

import unnamed.InstanceFactory;

/**
 * Each get() builds a new instance. Nothing is cached between calls.
 */
public final class PrivacyStateHolderImpl_Factory implements InstanceFactory<PrivacyStateHolderImpl> {
  @Override
  public PrivacyStateHolderImpl get() {
    return newInstance();
  }

  public static PrivacyStateHolderImpl newInstance() {
    return new PrivacyStateHolderImpl();
  }
}
