package com.privelor.externalsdk

import unnamed.Binds
import unnamed.Module
import unnamed.Singleton

@Module
abstract class ExternalSdkModule {

    /**
     * Singleton, so every injection point shares one initialized flag.
     */
    @Binds
    @Singleton
    abstract fun bindExternalSdkInitializer(
        impl: UmengSdkInitializer,
    ): ExternalSdkInitializer
}
