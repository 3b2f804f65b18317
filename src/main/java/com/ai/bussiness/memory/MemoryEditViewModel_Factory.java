/*
 * Supplies MemoryEditViewModel instances: get() pulls a MemoryRepository from the held provider
 * and hands it to newInstance, which passes it to the constructor.
 */
package com.ai.bussiness.memory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MemoryEditViewModel_Factory implements Factory<MemoryEditViewModel> {
  public Provider<MemoryRepository> repositoryProvider;

  @Override
  public MemoryEditViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MemoryEditViewModel newInstance(MemoryRepository repository) {
    return new MemoryEditViewModel(repository);
  }
}
