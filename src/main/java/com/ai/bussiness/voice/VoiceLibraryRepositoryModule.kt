/*
 * Dagger module that binds VoiceLibraryRepository to VoiceLibraryRepositoryImpl as one instance
 * per singleton component.
 */
package com.ai.bussiness.voice

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class VoiceLibraryRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindVoiceLibraryRepository(
        impl: VoiceLibraryRepositoryImpl,
    ): VoiceLibraryRepository
}
