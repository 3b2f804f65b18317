/*
 * Sets CrashDisplayFragment's appConfigProvider field through Dagger. injectMembers reads
 * appConfigProviderProvider, casts the value to IAppConfigProvider and hands it to the static
 * setter, which assigns the field directly.
 */
package com.ai.debug.crash;

import com.privelor.home.api.IAppConfigProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CrashDisplayFragment_MembersInjector implements MembersInjector<CrashDisplayFragment> {
  /**
   * Raw Provider that is never assigned in this class, so it must be set before injectMembers or
   * the get() call dereferences null.
   */
  public Provider appConfigProviderProvider;

  @Override
  public void injectMembers(CrashDisplayFragment instance) {
    injectAppConfigProvider(instance, (IAppConfigProvider) appConfigProviderProvider.get());
  }

  public static void injectAppConfigProvider(CrashDisplayFragment instance,
      IAppConfigProvider appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }
}
