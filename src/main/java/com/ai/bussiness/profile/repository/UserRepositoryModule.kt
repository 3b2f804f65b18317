/*
 * Binds UserRepositoryImpl as a singleton UserRepository, so one instance backs every injection.
 */
package com.ai.bussiness.profile.repository

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class UserRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindUserRepository(impl: UserRepositoryImpl): UserRepository
}
