/*
 * Supplies MemoryListViewModel instances: get() pulls a MemoryRepository from the held provider
 * and hands it to newInstance, which passes it to the constructor.
 */
package com.ai.bussiness.memory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MemoryListViewModel_Factory implements Factory<MemoryListViewModel> {
  public Provider<MemoryRepository> repositoryProvider;

  @Override
  public MemoryListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MemoryListViewModel newInstance(MemoryRepository repository) {
    return new MemoryListViewModel(repository);
  }
}
