package com.ai.bussiness.memory

import unnamed.Binds
import unnamed.Module
import unnamed.Singleton

@Module
abstract class MemoryRepositoryModule {

    /**
     * As a singleton, every MemoryRepository injection shares one instance and one api.
     */
    @Binds
    @Singleton
    abstract fun bindMemoryRepository(
        impl: MemoryRepositoryImpl
    ): MemoryRepository
}
