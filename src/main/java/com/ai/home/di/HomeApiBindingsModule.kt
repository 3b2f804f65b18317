package com.ai.home.di

import com.ai.home.coldlaunch.ColdLaunchServiceImpl
import com.privelor.home.api.IColdLaunchService
import com.privelor.home.api.IHomeApi
import com.privelor.home.api.IHomeEntryPoint
import com.privelor.home.api.IHomeSessionDataApi

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Binds home module implementations to com.privelor.home.api interfaces.
 */
@Module
abstract class HomeApiBindingsModule {

    /**
     * Bind HomeApiImpl to IHomeApi.
     */
    @Singleton
    @Binds
    abstract fun bindHomeApi(impl: HomeApiImpl): IHomeApi

    /**
     * Bind HomeApiImpl to IHomeSessionDataApi for session/data item mapping.
     */
    @Singleton
    @Binds
    abstract fun bindHomeSessionDataApi(impl: HomeApiImpl): IHomeSessionDataApi

    /**
     * Bind HomeEntryPointImpl to IHomeEntryPoint for navigation entry points.
     */
    @Singleton
    @Binds
    abstract fun bindHomeEntryPoint(impl: HomeEntryPointImpl): IHomeEntryPoint

    /**
     * Bind ColdLaunchServiceImpl to IColdLaunchService.
     */
    @Singleton
    @Binds
    abstract fun bindColdLaunchService(impl: ColdLaunchServiceImpl): IColdLaunchService
}
