package com.ai.bussiness.explore.repository

import unnamed.Binds
import unnamed.Module
import unnamed.Singleton

@Module
abstract class AiProfileListRepositoryModule {
    /**
     * Singleton scope makes every injection share one AiProfileListRepositoryImpl instance.
     */
    @Binds
    @Singleton
    abstract fun bindAiProfileListRepository(impl: AiProfileListRepositoryImpl): AiProfileListRepository
}
