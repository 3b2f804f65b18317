package com.privelor.externalsdk;

import unnamed.InstanceFactory;

/**
 * Each get() builds a new instance. Nothing is cached between calls.
 */
public final class UmengSdkInitializer_Factory implements InstanceFactory<UmengSdkInitializer> {
  @Override
  public UmengSdkInitializer get() {
    return newInstance();
  }

  public static UmengSdkInitializer newInstance() {
    return new UmengSdkInitializer();
  }
}
