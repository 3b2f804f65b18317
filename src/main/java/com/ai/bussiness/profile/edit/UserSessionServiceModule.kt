/*
 * Binds UserSessionServiceImpl as the one scoped IUserSessionService, so Dagger injects it
 * wherever the interface is requested.
 */
package com.ai.bussiness.profile.edit

import com.ai.profile.api.IUserSessionService
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class UserSessionServiceModule {
    @Binds
    @Singleton
    abstract fun bindUserSessionService(impl: UserSessionServiceImpl): IUserSessionService
}
