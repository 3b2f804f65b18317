/*
 * Supplies initializer instances; get() and newInstance() both create a fresh object on every
 * call, with no caching.
 */
package com.privelor.externalsdk;

import dagger.internal.Factory;

public final class UmengSdkInitializer_Factory implements Factory<UmengSdkInitializer> {
  @Override
  public UmengSdkInitializer get() {
    return newInstance();
  }

  public static UmengSdkInitializer newInstance() {
    return new UmengSdkInitializer();
  }
}
