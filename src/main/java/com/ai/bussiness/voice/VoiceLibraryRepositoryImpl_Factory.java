/*
 * Factory with no dependencies. Every get() goes through newInstance() and returns a new
 * VoiceLibraryRepositoryImpl.
 */
package com.ai.bussiness.voice;

import dagger.internal.Factory;

public final class VoiceLibraryRepositoryImpl_Factory implements Factory<VoiceLibraryRepositoryImpl> {
  @Override
  public VoiceLibraryRepositoryImpl get() {
    return newInstance();
  }

  public static VoiceLibraryRepositoryImpl newInstance() {
    return new VoiceLibraryRepositoryImpl();
  }
}
