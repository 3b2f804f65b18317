/*
 * Fills the voice-library and user-session fields of an AiProfileEditorFragment. injectMembers
 * reads one value from each provider and passes it to a static setter that assigns the field.
 */
package com.ai.bussiness.aiprofile.editor;

import com.ai.bussiness.voice.IVoiceLibraryEntryPoint;
import com.ai.profile.api.IUserSessionService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AiProfileEditorFragment_MembersInjector implements MembersInjector<AiProfileEditorFragment> {
  public Provider<IVoiceLibraryEntryPoint> voiceLibraryEntryPointProvider;

  public Provider<IUserSessionService> userSessionServiceProvider;

  @Override
  public void injectMembers(AiProfileEditorFragment instance) {
    // The voice library is set first, then the session service. Each provider is asked once per
    // call, so injecting another fragment queries both providers again.
    injectVoiceLibraryEntryPoint(instance, voiceLibraryEntryPointProvider.get());
    injectUserSessionService(instance, userSessionServiceProvider.get());
  }

  public static void injectVoiceLibraryEntryPoint(AiProfileEditorFragment instance,
      IVoiceLibraryEntryPoint voiceLibraryEntryPoint) {
    instance.voiceLibraryEntryPoint = voiceLibraryEntryPoint;
  }

  public static void injectUserSessionService(AiProfileEditorFragment instance,
      IUserSessionService userSessionService) {
    instance.userSessionService = userSessionService;
  }
}
