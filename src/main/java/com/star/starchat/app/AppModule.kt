package com.star.starchat.app

import com.ai.common.ui.CommonUiConfigProvider
import com.privelor.home.api.IAppConfigProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app's own bindings (served by SingletonCImpl's cases 14 and 15): one AppConfigProviderImpl
 * for both config interfaces, over the StarChat assembly factory.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {
    @Binds
    @Singleton
    abstract fun bindAppAssemblyFactory(impl: StarChatAppAssemblyFactory): AppAssemblyFactory

    @Binds
    @Singleton
    abstract fun bindAppConfigProvider(impl: AppConfigProviderImpl): IAppConfigProvider

    @Binds
    abstract fun bindCommonUiConfigProvider(impl: AppConfigProviderImpl): CommonUiConfigProvider
}
