/*
 * Factory with no dependencies. get() delegates to newInstance(), so each call builds a new
 * VoiceLibraryEntryPointImpl.
 */
package com.ai.bussiness.voice;

import dagger.internal.Factory;

public final class VoiceLibraryEntryPointImpl_Factory implements Factory<VoiceLibraryEntryPointImpl> {
  @Override
  public VoiceLibraryEntryPointImpl get() {
    return newInstance();
  }

  public static VoiceLibraryEntryPointImpl newInstance() {
    return new VoiceLibraryEntryPointImpl();
  }
}
