/*
 * Builds an AiProfileListViewModel for Dagger: get pulls an AiProfileListRepository from
 * repositoryProvider and passes it to the constructor through newInstance.
 */
package com.ai.bussiness.explore;

import com.ai.bussiness.explore.repository.AiProfileListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiProfileListViewModel_Factory implements Factory<AiProfileListViewModel> {
  public Provider repositoryProvider;

  @Override
  public AiProfileListViewModel get() {
    // The provider is asked again on every call, so whether view models share one repository
    // depends on that provider's scope.
    return newInstance((AiProfileListRepository) repositoryProvider.get());
  }

  public static AiProfileListViewModel newInstance(AiProfileListRepository repository) {
    return new AiProfileListViewModel(repository);
  }
}
