/*
 * Hilt module in SingletonComponent that binds IVipEntryPoint to VipEntryPointImpl, so every
 * injection of the interface shares one instance.
 */
package com.ai.vip

import com.ai.vip.api.IVipEntryPoint
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class VipEntryPointModule {
    @Binds
    @Singleton
    abstract fun bindVipEntryPoint(impl: VipEntryPointImpl): IVipEntryPoint
}
