/*
 * Binds the repository interface to its implementation as a singleton in the Dagger graph.
 */
package com.ai.bussiness.aiprofile.repository

import dagger.Module
import dagger.Binds
import javax.inject.Singleton

@Module
abstract class AiProfileManageRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindAiProfileManageRepository(impl: AiProfileManageRepositoryImpl): AiProfileManageRepository
}
