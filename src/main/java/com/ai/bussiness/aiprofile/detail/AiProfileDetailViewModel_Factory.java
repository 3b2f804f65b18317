/*
 * Creates an AiProfileDetailViewModel from an AiProfileManageRepository. get reads the repository
 * from its provider on every call, so each call builds a new view model through newInstance.
 */
package com.ai.bussiness.aiprofile.detail;

import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiProfileDetailViewModel_Factory implements Factory<AiProfileDetailViewModel> {
  public Provider<AiProfileManageRepository> repositoryProvider;

  @Override
  public AiProfileDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AiProfileDetailViewModel newInstance(AiProfileManageRepository repository) {
    return new AiProfileDetailViewModel(repository);
  }
}
