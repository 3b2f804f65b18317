/*
 * Dagger module binding the repository interface to AiProfileListRepositoryImpl as a singleton.
 */
package com.ai.bussiness.explore.repository

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class AiProfileListRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindAiProfileListRepository(impl: AiProfileListRepositoryImpl): AiProfileListRepository
}
