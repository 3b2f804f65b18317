/*
 * Dagger module that binds the memory entry point interface to its singleton implementation, so
 * anything injecting the interface gets MemoryEntryPointImpl.
 */
package com.ai.bussiness.memory

import com.ai.memory.api.IMemoryEntryPoint
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class MemoryEntryPointModule {

    @Binds
    @Singleton
    abstract fun bindMemoryEntryPoint(
        impl: MemoryEntryPointImpl
    ): IMemoryEntryPoint
}
