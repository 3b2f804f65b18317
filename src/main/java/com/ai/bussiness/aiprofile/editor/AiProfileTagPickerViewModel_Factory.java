/*
 * Creates an AiProfileTagPickerViewModel from an AiProfileManageRepository. get reads the
 * repository from its provider each time, so every call returns a new view model built by
 * newInstance.
 */
package com.ai.bussiness.aiprofile.editor;

import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiProfileTagPickerViewModel_Factory implements Factory<AiProfileTagPickerViewModel> {
  public Provider<AiProfileManageRepository> repositoryProvider;

  @Override
  public AiProfileTagPickerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AiProfileTagPickerViewModel newInstance(AiProfileManageRepository repository) {
    return new AiProfileTagPickerViewModel(repository);
  }
}
