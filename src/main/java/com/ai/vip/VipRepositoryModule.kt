/*
 * Hilt module in SingletonComponent that binds VipRepository to VipRepositoryImpl, so every
 * injection of the interface shares one instance.
 */
package com.ai.vip

import com.ai.vip.api.VipRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class VipRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindVipRepository(impl: VipRepositoryImpl): VipRepository
}
