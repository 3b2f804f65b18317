/*
 * Builds ColdLaunchServiceImpl from six dependencies held in Provider fields. get() asks each
 * provider for a value, casts it to the matching parameter type and passes all six in constructor
 * order to newInstance. newInstance calls the constructor directly, so callers that already hold
 * the dependencies can skip the providers.
 */
package com.ai.home.coldlaunch;

import com.ai.bussiness.voice.VoiceLibraryRepository;
import com.ai.conversation.api.IConversationEntryPoint;
import com.ai.profile.api.IUserSessionService;
import com.ai.vip.api.VipRepository;
import com.privelor.home.api.ILoginStateProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ColdLaunchServiceImpl_Factory implements Factory<ColdLaunchServiceImpl> {
  /**
   * All six provider fields start out null and must be assigned before get() is called. An
   * unassigned one throws NullPointerException at its get() call.
   */
  public Provider vipRepositoryProvider;

  public Provider voiceLibraryRepositoryProvider;

  public Provider userSessionServiceProvider;

  public Provider loginStateProviderProvider;

  public Provider conversationEntryPointProvider;

  public Provider coroutineScopeProvider;

  public static ColdLaunchServiceImpl newInstance(VipRepository vipRepository,
      VoiceLibraryRepository voiceLibraryRepository, IUserSessionService userSessionService,
      ILoginStateProvider loginStateProvider, IConversationEntryPoint conversationEntryPoint,
      CoroutineScope coroutineScope) {
    return new ColdLaunchServiceImpl(vipRepository, voiceLibraryRepository, userSessionService, loginStateProvider, conversationEntryPoint, coroutineScope);
  }

  @Override
  public ColdLaunchServiceImpl get() {
    // The providers are queried again on every call, so each instance receives whatever each
    // provider hands out at that moment. A value of the wrong type throws ClassCastException at
    // its cast.
    return newInstance((VipRepository) vipRepositoryProvider.get(), (VoiceLibraryRepository) voiceLibraryRepositoryProvider.get(), (IUserSessionService) userSessionServiceProvider.get(), (ILoginStateProvider) loginStateProviderProvider.get(), (IConversationEntryPoint) conversationEntryPointProvider.get(), (CoroutineScope) coroutineScopeProvider.get());
  }
}
