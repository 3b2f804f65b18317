/*
 * Dagger binding that supplies ProfileEntryPointImpl for IProfileEntryPoint, keeping one singleton
 * instance for all injections.
 */
package com.ai.bussiness.profile

import com.ai.profile.api.IProfileEntryPoint
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * 个人中心入口模块
 */
@Module
abstract class ProfileEntryPointModule {
    @Binds
    @Singleton
    abstract fun bindProfileEntryPoint(impl: ProfileEntryPointImpl): IProfileEntryPoint
}
