/*
 * Dagger module that binds the privacy service and state-holder interfaces to their
 * implementations, one singleton each.
 */
package com.privelor.privacy

import com.privelor.privacy.api.IPrivacyService
import com.privelor.privacy.api.IPrivacyStateHolder
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class PrivacyModule {

    @Binds
    @Singleton
    abstract fun bindPrivacyService(impl: PrivacyServiceImpl): IPrivacyService

    @Binds
    @Singleton
    abstract fun bindPrivacyStateHolder(impl: PrivacyStateHolderImpl): IPrivacyStateHolder
}
