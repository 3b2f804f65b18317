/*
 * Builds a VoiceLibraryViewModel around a repository fetched from repositoryProvider on each get()
 * call.
 */
package com.ai.bussiness.voice;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VoiceLibraryViewModel_Factory implements Factory<VoiceLibraryViewModel> {
  /**
   * Must be assigned before get(), or get() throws NullPointerException. It is a raw Provider, so
   * get() casts its result to VoiceLibraryRepository.
   */
  public Provider repositoryProvider;

  @Override
  public VoiceLibraryViewModel get() {
    return newInstance((VoiceLibraryRepository) repositoryProvider.get());
  }

  public static VoiceLibraryViewModel newInstance(VoiceLibraryRepository repository) {
    return new VoiceLibraryViewModel(repository);
  }
}
