/*
 * Dagger module that binds ExternalSdkInitializer to the Umeng implementation as a singleton.
 */
package com.privelor.externalsdk

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ExternalSdkModule {

    @Binds
    @Singleton
    abstract fun bindExternalSdkInitializer(
        impl: UmengSdkInitializer,
    ): ExternalSdkInitializer
}
