/*
 * Dagger module that supplies UserAccountInfoProviderImpl wherever IUserAccountInfoProvider is
 * injected.
 */
package com.ai.bussiness.profile.account

import com.ai.profile.api.IUserAccountInfoProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * 把 [UserAccountInfoProviderImpl] 绑定到注入契约 [IUserAccountInfoProvider]。
 */
@Module
abstract class UserAccountInfoProviderModule {
    @Binds
    @Singleton
    abstract fun bindUserAccountInfoProvider(impl: UserAccountInfoProviderImpl): IUserAccountInfoProvider
}
