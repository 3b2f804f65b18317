package com.ai.bussiness.voice

import unnamed.bi2
import unnamed.du
import unnamed.t74

@bi2
abstract class VoiceLibraryRepositoryModule {

    /**
     * Requests for VoiceLibraryRepository resolve to VoiceLibraryRepositoryImpl.
     */
    @du
    @t74
    abstract fun bindVoiceLibraryRepository(
        impl: VoiceLibraryRepositoryImpl,
    ): VoiceLibraryRepository
}
