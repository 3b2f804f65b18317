/*
 * Dagger binding that supplies MemoryRepositoryImpl wherever MemoryRepository is injected, as one
 * singleton instance.
 */
package com.ai.bussiness.memory

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class MemoryRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindMemoryRepository(
        impl: MemoryRepositoryImpl
    ): MemoryRepository
}
