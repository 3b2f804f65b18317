/*
 * Dagger module that binds IAboutApi to AboutApiImpl, so injecting the interface yields the
 * implementation.
 */
package com.privelor.about.di

import com.privelor.about.AboutApiImpl
import com.privelor.about.IAboutApi
import dagger.Binds
import dagger.Module

@Module
abstract class AboutModule {
    
    @Binds
    abstract fun bindAboutApi(
        impl: AboutApiImpl
    ): IAboutApi
}
