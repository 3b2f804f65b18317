/*
 * Creates an AiProfileEditorViewModel from an AiProfileManageRepository. get reads the repository
 * from its provider on every call, so each call builds a new view model via newInstance.
 */
package com.ai.bussiness.aiprofile.editor;

import com.ai.bussiness.aiprofile.repository.AiProfileManageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiProfileEditorViewModel_Factory implements Factory<AiProfileEditorViewModel> {
  public Provider<AiProfileManageRepository> repositoryProvider;

  @Override
  public AiProfileEditorViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AiProfileEditorViewModel newInstance(AiProfileManageRepository repository) {
    return new AiProfileEditorViewModel(repository);
  }
}
