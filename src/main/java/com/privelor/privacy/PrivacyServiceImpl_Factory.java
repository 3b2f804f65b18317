/*
 * Builds a PrivacyServiceImpl, passing in the app config provider taken from the held provider on
 * each get(). newInstance lets a caller supply that config directly.
 */
package com.privelor.privacy;

import com.privelor.home.api.IAppConfigProvider;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PrivacyServiceImpl_Factory implements Factory<PrivacyServiceImpl> {
  public Provider appConfigProviderProvider;

  @Override
  public PrivacyServiceImpl get() {
    return newInstance((IAppConfigProvider) appConfigProviderProvider.get());
  }

  public static PrivacyServiceImpl newInstance(IAppConfigProvider appConfigProvider) {
    return new PrivacyServiceImpl(appConfigProvider);
  }
}
