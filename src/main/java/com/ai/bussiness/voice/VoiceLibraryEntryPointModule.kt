/*
 * Dagger module that binds IVoiceLibraryEntryPoint to its injected singleton implementation.
 */
package com.ai.bussiness.voice

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class VoiceLibraryEntryPointModule {
    @Binds
    @Singleton
    abstract fun bindVoiceLibraryEntryPoint(impl: VoiceLibraryEntryPointImpl): IVoiceLibraryEntryPoint
}
