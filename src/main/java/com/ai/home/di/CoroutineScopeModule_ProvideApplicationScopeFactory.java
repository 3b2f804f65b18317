/*
 * Supplies the application CoroutineScope from CoroutineScopeModule's singleton.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null,
 * so callers never receive null.
 */
package com.ai.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideApplicationScope();
  }

  public static CoroutineScope provideApplicationScope() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideApplicationScope());
  }
}
